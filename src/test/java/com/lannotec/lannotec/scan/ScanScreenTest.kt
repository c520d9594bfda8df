package com.lannotec.lannotec.scan

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import camera.CameraStandIn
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.StubServer
import java.time.Duration

/**
 * The SCAN tab as a user reaches it: with the camera permission granted, the scan screen shows the
 * camera, and a card held before the (stand-in) camera lands in the scan list under its name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanScreenTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() {
            System.setProperty("api.serverUrl", StubServer.start())
        }
        @JvmStatic @AfterClass fun stopServer() { StubServer.stop(); System.clearProperty("api.serverUrl") }
    }

    @After
    fun stopApp() {
        CameraStandIn.unbindAll()
        System.clearProperty(CameraStandIn.IMAGE_PROPERTY)
        stopKoin()
    }

    @Test
    fun scannedCardAppearsInTheScanList() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        System.setProperty(CameraStandIn.IMAGE_PROPERTY, "stubs/server/cards/243401.png")
        AndroidKeyStoreStandIn.install()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        // The steps ShowScreen takes: each screen settles before the next click.
        settle(root, 3000)
        click(awaitNode(root) { it.text() == "Skip" })
        settle(root, 1000)
        click(awaitNode(root) { it.text() == "Scan" })
        settle(root, 3000)
        awaitNode(root) { it.tag() == ScanScreenTags.CAMERA }
        // The list sheet opens on its header; the card's name is then listed.
        click(awaitNode(root) { it.text()?.contains("Scanned items") == true })
        awaitNode(root, 600) { it.text()?.contains("Sheoldred, the Apocalypse") == true }
    }

    private fun click(node: SemanticsNode) =
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    private fun SemanticsNode.tag() = config.getOrNull(SemanticsProperties.TestTag)

    /** Runs the main looper for [millis] ms of app time and draws the window. */
    private fun settle(root: View, millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        draw(root)
    }

    // Drawing the window lays it out, as a device's frames do (the pager composes its page then).
    private fun draw(root: View) =
        root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))

    /** Lets the app run (the main looper and its background work) until a node matches, [times] x 100 ms. */
    private fun awaitNode(root: View, times: Int = 200, match: (SemanticsNode) -> Boolean): SemanticsNode {
        repeat(times) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            draw(root)
            composeRoots(root).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }.firstOrNull(match)?.let { return it }
            Thread.sleep(50)
        }
        val shown = composeRoots(root).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
            .mapNotNull { node -> listOfNotNull(node.text(), node.tag()).joinToString("/").takeIf { it.isNotEmpty() } }
        throw AssertionError("no matching node on the screen: $shown")
    }

    private fun composeRoots(view: View): List<ViewRootForTest> =
        (if (view is ViewRootForTest) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) } else emptyList())

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
