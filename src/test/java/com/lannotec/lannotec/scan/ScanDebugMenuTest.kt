package com.lannotec.lannotec.scan

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.lannotec.lannotec.MainActivity
import com.lannotec.lannotec.ScreenDriver
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** A long press on the scan screen's top bar opens the scan debug menu; its back returns to the scan screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanDebugMenuTest : ScreenDriver() {
    @Test
    fun longPressOnTopBarOpensScanDebugMenu() {
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        click(awaitNode(root) { it.text() == "Skip" })
        click(awaitNode(root) { it.text() == "Scan" })
        // The pager has settled on the page when the bar lies in the window.
        longPress(root, awaitNode(root) { it.tag() == ScanScreenTags.TOP_BAR && it.boundsInWindow.left >= 0f && it.boundsInWindow.width > 0f && it.boundsInWindow.right <= root.width })
        awaitNode(root) { it.text() == "Scan debug menu" }
        click(awaitNode(root) { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Navigate back") == true })
        // Back on the scan screen: its top bar shows and the menu is gone.
        awaitNode(root) { it.tag() == ScanScreenTags.TOP_BAR && nodes(root).none { n -> n.text() == "Scan debug menu" } }
    }

    /** Holds a finger on the node's centre past the long-press timeout, then lifts it. */
    private fun longPress(root: View, node: SemanticsNode) {
        val at = node.boundsInWindow.center
        val down = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        // The long-press timeout runs on real time, the frames on the looper's.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at.x, at.y, 0))
    }
}
