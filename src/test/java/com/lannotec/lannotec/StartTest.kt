package com.lannotec.lannotec

import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.CompositeAnalytics
import androidx.emoji2.text.EmojiCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.mlkit.common.sdkinternal.MlKitContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest : ScreenDriver() {
    @Test
    fun appStartsAndMainActivityResumes() {
        // Robolectric has run LannoTecApplication.onCreate before the test.
        assertTrue(AnalyticsTrackerHolder.Instance is CompositeAnalytics)
        // The built-in start steps ran: the process lifecycle and emoji support are set up, and ML Kit.
        assertTrue(ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED))
        assertTrue(EmojiCompat.isConfigured())
        MlKitContext.getInstance()

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
    }

    @Test
    fun firstStartShowsLandingAndSkipOpensMainOnShop() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Splash, then Landing once the start has read that the app never ran and nobody is signed in.
        val skip = awaitNode { it.text() == "Skip" }
        click(skip)
        // Main with its tab row, on the SHOP tab.
        awaitNode { it.text() == "Shop" && it.isSelected() }
        for (tab in listOf("Scan", "Collection", "Account")) awaitNode { it.text() == tab }
        // Another tab, then back: back returns to SHOP first, and back on SHOP leaves the app.
        click(awaitNode { it.text() == "Content" })
        awaitNode { it.text() == "Content" && it.isSelected() }
        activity.onBackPressedDispatcher.onBackPressed()
        awaitNode { it.text() == "Shop" && it.isSelected() }
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
