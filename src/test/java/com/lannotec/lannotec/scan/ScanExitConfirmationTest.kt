package com.lannotec.lannotec.scan

import app.collection3.ListId
import app.navigation.Scanning
import app.scanmode.CollectionScanMode
import app.settings.CollectionScanListKey
import com.lannotec.lannotec.ScreenDriver
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StubServer

/** The save's result dialog: back from scanning into alice's Binder, with scans not yet added, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ScanExitConfirmationTest : ScreenDriver() {
    /** Back asks first; its confirm adds the scans to the collection and empties its scan list. */
    @Test
    fun backFromACollectionsScanAsksAndConfirmAddsTheScans() {
        val activity = startSignedIn()
        awaitNode { it.text() == "Collection" }
        val binder = ListId(StubServer.state!!.wishlists.lists.values.first { it.title == "Binder" && it.owner.userName == "alice" }.key)
        val scanList = scannedTwice(248901, 7000013, "Scanned card", CollectionScanListKey(binder))
        push(Scanning(CollectionScanMode(binder)))
        awaitNode { it.tag() == ScanScreenTags.TOP_BAR }

        activity.onBackPressedDispatcher.onBackPressed()
        click(awaitNode { it.text() == "Button confirm" })
        awaitTrue { StubServer.state!!.wishlists.lists.values.any { it.title == "Binder" && it.entries.any { e -> e.productId == 248901L && e.quantity == 2 } } }
        awaitTrue { runBlocking { scanList.store.observeProducts().first() }.isEmpty() }
    }
}
