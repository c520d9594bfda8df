package com.lannotec.lannotec.scan

import com.lannotec.lannotec.ScreenDriver
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The SCAN tab as a user reaches it: with the camera permission granted, the scan screen shows the
 * camera, and a card held before the (stand-in) camera lands in the scan list under its name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanScreenTest : ScreenDriver() {
    @Test
    fun scannedCardAppearsInTheScanList() {
        // The camera, then the list sheet; the card's name is then listed.
        val root = openScanList("stubs/server/cards/243401.png")
        awaitNode(root, 600) { it.text()?.contains("Sheoldred, the Apocalypse") == true }
    }
}
