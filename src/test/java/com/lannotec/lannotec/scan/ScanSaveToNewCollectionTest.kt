package com.lannotec.lannotec.scan

import androidx.compose.ui.semantics.SemanticsActions
import app.prefs.RateRequest
import app.prefs.RateRequestRepository
import com.lannotec.lannotec.ScreenDriver
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.StubServer

/** The scan list's save into a new collection, signed in as alice against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp")
class ScanSaveToNewCollectionTest : ScreenDriver() {
    /** Save to new collection: the new collection (a DECK) gets the scans, the list empties, and the rate prompt's request is recorded. */
    @Test
    fun savingIntoANewCollectionRecordsTheRateRequest() {
        val root = openScanList(blankFrame().path, signedIn = true)
        val scanList = scannedTwice(198211, 7000005, "Lightning Bolt")
        click(awaitNode(root) { it.text() == "Save to new collection" })

        type(awaitNode { SemanticsActions.SetText in it.config && it.tag()?.endsWith("Search") != true }, "From scans")
        click(awaitNode { it.text() == "Save" })
        awaitTrue { StubServer.state!!.wishlists.lists.values.any { it.title == "From scans" && it.entries.any { e -> e.productId == 198211L && e.quantity == 2 } } }
        awaitTrue { runBlocking { scanList.store.observeProducts().first() }.isEmpty() }
        assertEquals("DECK", StubServer.state!!.wishlists.lists.values.first { it.title == "From scans" }.category)
        // The save runs on the main looper: awaitTrue lets it go on to record the request.
        val requests = GlobalContext.get().get<RateRequestRepository>().requests
        awaitTrue { runBlocking { withTimeoutOrNull(100) { requests.first() } } == RateRequest("ScanTab") }
    }
}
