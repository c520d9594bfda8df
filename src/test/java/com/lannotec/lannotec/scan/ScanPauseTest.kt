package com.lannotec.lannotec.scan

import camera.CameraStandIn
import com.lannotec.lannotec.ScreenDriver
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Play / pause on the scan screen: a card shown while paused is not added; after resume it is.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp")
class ScanPauseTest : ScreenDriver() {
    private fun tap(tag: String) = click(awaitNode { it.tag() == tag })

    @Test
    fun aCardShownWhilePausedIsAddedOnlyAfterResume() {
        val root = openScanList(blankFrame().path)
        tap("com.ScanPlayPause")
        // The pause lands once its session is reported, before the card is shown.
        repeat(10) { settle(root, 50); Thread.sleep(50) }
        System.setProperty(CameraStandIn.IMAGE_PROPERTY, "stubs/server/cards/243401.png")
        // A scan lands some 10 s after the card shows: in 15 s paused, none has.
        repeat(150) { settle(root, 50); Thread.sleep(50) }
        awaitNode(root) { it.text() == "No scans yet" }
        tap("com.ScanPlayPause")
        awaitNode(root, 600) { it.text()?.contains("Sheoldred, the Apocalypse") == true }
    }
}
