package com.lannotec.lannotec.scan

import androidx.compose.ui.semantics.SemanticsProperties
import com.lannotec.lannotec.ScreenDriver
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.StubServer

/** The scan list's selection actions, signed in as alice against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp")
class ScanSelectionTest : ScreenDriver() {
    /** Select all, then Save: the picked collection gets the selected scans and they leave the list. */
    @Test
    fun selectAllAndSaveMovesTheScansIntoACollection() {
        val root = openScanList(blankFrame().path, signedIn = true)
        val scanList = scannedTwice(248901, 7000013, "Scanned card")
        longClick(awaitNode(root) { it.text() == "Scanned card" })
        click(awaitNode(root) { it.text() == "Multiple select options select all" })
        // The list holds one entry, so select all shows 1 selected.
        awaitNode(root) { it.text() == "1 selected" }
        click(awaitNode(root) { it.text() == "Save" })

        click(awaitNode { it.text() == "Binder" })
        // This Save is the collection dialog's, not the list's; awaitNode waits until it is no
        // longer disabled after Binder is picked.
        click(awaitNode { it.text() == "Save" && SemanticsProperties.Disabled !in it.config })
        awaitTrue { StubServer.state!!.wishlists.lists.values.any { it.title == "Binder" && it.entries.any { e -> e.productId == 248901L } } }
        awaitTrue { runBlocking { scanList.store.observeProducts().first() }.isEmpty() }
    }
}
