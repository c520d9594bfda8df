package com.lannotec.lannotec.scan

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.lannotec.lannotec.AndroidKeyStoreStandIn
import com.lannotec.lannotec.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.StubServer
import java.time.Duration

/** A long press on the scan screen's top bar opens the scan debug menu; its back returns to the scan screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanDebugMenuTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() {
            System.setProperty("api.serverUrl", StubServer.start())
        }
        @JvmStatic @AfterClass fun stopServer() { StubServer.stop(); System.clearProperty("api.serverUrl") }
    }

    @After
    fun stopApp() = stopKoin()

    @Test
    fun longPressOnTopBarOpensScanDebugMenu() {
        AndroidKeyStoreStandIn.install()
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

    private fun click(node: SemanticsNode) =
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    private fun SemanticsNode.tag() = config.getOrNull(SemanticsProperties.TestTag)

    // Drawing the window lays it out, as a device's frames do (the pager composes its page then).
    private fun draw(root: View) =
        root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))

    /** Lets the app run (the main looper and its background work) until a node matches. */
    private fun awaitNode(root: View, match: (SemanticsNode) -> Boolean): SemanticsNode {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            draw(root)
            nodes(root).firstOrNull(match)?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no matching node on the screen")
    }

    private fun nodes(root: View) = composeRoots(root).filter { it.view.isAttachedToWindow }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun composeRoots(view: View): List<ViewRootForTest> =
        (if (view is ViewRootForTest) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) } else emptyList())

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
