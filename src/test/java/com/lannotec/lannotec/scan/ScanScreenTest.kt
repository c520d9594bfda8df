package com.lannotec.lannotec.scan

import android.Manifest
import camera.CameraStandIn
import com.lannotec.lannotec.MainActivity
import com.lannotec.lannotec.ScreenDriver
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The SCAN tab as a user reaches it: with the camera permission granted, the scan screen shows the
 * camera, and a card held before the (stand-in) camera lands in the scan list under its name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanScreenTest : ScreenDriver() {
    override fun stopApp() {
        CameraStandIn.unbindAll()
        System.clearProperty(CameraStandIn.IMAGE_PROPERTY)
        super.stopApp()
    }

    @Test
    fun scannedCardAppearsInTheScanList() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        System.setProperty(CameraStandIn.IMAGE_PROPERTY, "stubs/server/cards/243401.png")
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
}
