package com.lannotec.lannotec.scan

import camera.CameraStandIn
import com.lannotec.lannotec.ScreenDriver
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * One scanning run in which the camera stand-in is pointed at what camera.image names as it changes:
 * a frame with no card adds nothing, then one card and then a second land in the scan list, each
 * with its name and price.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp")
class ScanTwoCardsTest : ScreenDriver() {
    @Test
    fun twoCardsLandInOneRunAndAFrameWithNoCardAddsNothing() {
        val root = openScanList(blankFrame())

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
}
