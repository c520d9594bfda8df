package com.lannotec.lannotec

import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.CompositeAnalytics
import androidx.emoji2.text.EmojiCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.mlkit.common.sdkinternal.MlKitContext
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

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

        AndroidKeyStoreStandIn.install()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
    }

    @Test
    fun firstStartShowsLandingAndSkipOpensMainOnShop() {
        AndroidKeyStoreStandIn.install()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Splash, then Landing once the start has read that the app never ran and nobody is signed in.
        val skip = awaitNode(activity.window.decorView) { it.text() == "Skip" }
        click(skip)
        // Main with its tab row, on the SHOP tab.
        awaitNode(activity.window.decorView) { it.text() == "Shop" && it.isSelected() }
        for (tab in listOf("Scan", "Collection", "Account")) awaitNode(activity.window.decorView) { it.text() == tab }
        // Another tab, then back: back returns to SHOP first, and back on SHOP leaves the app.
        click(awaitNode(activity.window.decorView) { it.text() == "Content" })
        awaitNode(activity.window.decorView) { it.text() == "Content" && it.isSelected() }
        activity.onBackPressedDispatcher.onBackPressed()
        awaitNode(activity.window.decorView) { it.text() == "Shop" && it.isSelected() }
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    private fun click(node: SemanticsNode) =
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()

    private fun SemanticsNode.isSelected() =
        generateSequence(this) { it.parent }.any { it.config.getOrNull(SemanticsProperties.Selected) == true }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    /** Lets the app run (the main looper and its background work) until a node matches, for up to 10 s. */
    private fun awaitNode(root: View, match: (SemanticsNode) -> Boolean): SemanticsNode {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            composeRoots(root).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }.firstOrNull(match)?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no matching node on the screen")
    }

    private fun composeRoots(view: View): List<ViewRootForTest> =
        (if (view is ViewRootForTest) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) } else emptyList())

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
