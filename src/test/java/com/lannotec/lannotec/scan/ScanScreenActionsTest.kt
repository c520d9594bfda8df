package com.lannotec.lannotec.scan

import androidx.compose.ui.semantics.SemanticsActions
import app.settings.ScanListRepositoryFactory
import app.settings.ScanningTabObject
import camera.CameraStandIn
import com.lannotec.lannotec.ScreenDriver
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The scan screen's last-scanned card, with the camera stand-in against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp")
class ScanScreenActionsTest : ScreenDriver() {
    /**
     * Reads the scan tab's list once, as the first value its products flow emits.
     */
    private fun scanList() = runBlocking {
        GlobalContext.get().get<ScanListRepositoryFactory>().forKey(ScanningTabObject.INSTANCE).store.observeProducts().first()
    }

    /** Two cards scanned: the first's quantity set to 3 through its card's picker, the second deleted from its card. */
    @Test
    fun lastScannedCardPicksAQuantityAndDeletesTheScan() {
        val blank = blankFrame().path
        val root = openScanList("stubs/server/cards/243401.png")
        awaitNode(root, 600) { it.text() == "Sheoldred, the Apocalypse" }
        System.setProperty(CameraStandIn.IMAGE_PROPERTY, blank)

        // The card's quantity opens the picker: 3, then Done.
        click(awaitNode(root) { it.text() == "1" && generateSequence(it) { n -> n.parent }.any { n -> SemanticsActions.OnClick in n.config } })
        click(awaitNode { it.text() == "3" })
        click(awaitNode { "Done" in it.descriptions() })
        // The list still holds a single entry: the picker sets the scan's quantity to 3 and adds
        // no new entry.
        awaitTrue { scanList().singleOrNull()?.quantity == 3 }

        System.setProperty(CameraStandIn.IMAGE_PROPERTY, "stubs/server/cards/248901.png")
        awaitNode(root, 600) { it.text() == "Liliana of the Veil" }
        System.setProperty(CameraStandIn.IMAGE_PROPERTY, blank)
        // Delete acts on the last-scanned card, now Liliana of the Veil, so only Sheoldred stays,
        // still at quantity 3.
        click(awaitNode(root) { it.text() == "Delete" })
        awaitTrue { scanList().map { it.name to it.quantity } == listOf("Sheoldred, the Apocalypse" to 3) }
    }
}
