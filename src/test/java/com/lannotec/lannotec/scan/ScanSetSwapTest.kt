package com.lannotec.lannotec.scan

import app.settings.ScanListRepositoryFactory
import app.settings.ScanningTabObject
import camera.CameraStandIn
import com.lannotec.lannotec.ScreenDriver
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The last-scanned card's set swap, with the camera stand-in against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp")
class ScanSetSwapTest : ScreenDriver() {
    // The select-set sheet's grid composes its printings when its window is laid out.
    override val drawWindows = true

    /** Lightning Bolt scanned (Magic 2010), its set swapped from its card to Double Masters 2022: the list holds that printing, in its quantity, instead. */
    @Test
    fun lastScannedCardSwapsItsSet() {
        val root = openScanList("stubs/server/cards/198211.png")
        awaitNode(root, 600) { it.text() == "Lightning Bolt" }
        System.setProperty(CameraStandIn.IMAGE_PROPERTY, blankFrame().path)

        click(awaitNode(root) { it.description() == "Increase quantity of Lightning Bolt" })
        awaitNode(root) { it.text() == "2" }
        click(awaitNode(root) { it.text() == "Label set swap" })
        click(awaitNode { it.text() == "Double Masters 2022" })
        awaitNode(root) { it.text() == "Double Masters 2022 · Near Mint · Normal · English" }
        val list = runBlocking { GlobalContext.get().get<ScanListRepositoryFactory>().forKey(ScanningTabObject.INSTANCE).store.observeProducts().first() }
        assertEquals(listOf(265710L to 2), list.map { it.id.id to it.quantity })
    }
}
