package com.lannotec.lannotec

import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.CompositeAnalytics
import androidx.emoji2.text.EmojiCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.mlkit.common.sdkinternal.MlKitContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    // Robolectric keeps Koin's global context between tests; each app start needs it stopped.
    @After
    fun stopApp() {
        stopKoin()
    }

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
}
