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
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.StubServer
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/**
 * One scanning run in which the camera stand-in is pointed at what camera.image names as it changes:
 * a frame with no card adds nothing, then one card and then a second land in the scan list, each
 * with its name and price.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp")
class ScanTwoCardsTest {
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
    fun twoCardsLandInOneRunAndAFrameWithNoCardAddsNothing() {
        // A frame with no card in it: an even dark grey, the size of the catalog's card images.
        val blank = File.createTempFile("no-card", ".png").apply { deleteOnExit() }
        ImageIO.write(BufferedImage(240, 336, BufferedImage.TYPE_INT_RGB).apply {
            createGraphics().run { color = java.awt.Color(40, 40, 40); fillRect(0, 0, width, height); dispose() }
        }, "png", blank)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        System.setProperty(CameraStandIn.IMAGE_PROPERTY, blank.path)
        AndroidKeyStoreStandIn.install()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        settle(root, 3000)
        click(awaitNode(root) { it.text() == "Skip" })
        settle(root, 1000)
        click(awaitNode(root) { it.text() == "Scan" })
        settle(root, 3000)
        awaitNode(root) { it.tag() == ScanScreenTags.CAMERA }
        click(awaitNode(root) { it.text()?.contains("Scanned items") == true })

        // A scan lands some 10 s after the camera binds: in 15 s the blank frames have added nothing.
        repeat(150) { settle(root, 50); Thread.sleep(50) }
        awaitNode(root) { it.text() == "No scans yet" }

        System.setProperty(CameraStandIn.IMAGE_PROPERTY, "stubs/server/cards/243401.png")
        awaitNode(root, 600) { it.text()?.contains("Sheoldred, the Apocalypse") == true }
        // CardDetector passes at most one batch of matches a second: the card is held past that
        // before the camera turns to the next one, as a hand would.
        repeat(15) { settle(root, 50); Thread.sleep(50) }
        System.setProperty(CameraStandIn.IMAGE_PROPERTY, "stubs/server/cards/248901.png")
        awaitNode(root, 600) { it.text()?.contains("Liliana of the Veil") == true }

        // Each row of the list, merged: its name, set and price.
        val texts = composeRoots(root).flatMap { all(it.semanticsOwner.rootSemanticsNode) }.mapNotNull { it.text() }
        assertTrue(texts.toString(), texts.any { it.contains("Sheoldred, the Apocalypse") && it.contains("$72.50") })
        assertTrue(texts.toString(), texts.any { it.contains("Liliana of the Veil") && it.contains("$24.00") })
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
            nodes(root).firstOrNull(match)?.let { return it }
            Thread.sleep(50)
        }
        val shown = nodes(root).mapNotNull { node -> listOfNotNull(node.text(), node.tag()).joinToString("/").takeIf { it.isNotEmpty() } }
        throw AssertionError("no matching node on the screen: $shown")
    }

    private fun nodes(root: View) = composeRoots(root).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun composeRoots(view: View): List<ViewRootForTest> =
        (if (view is ViewRootForTest) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) } else emptyList())

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
