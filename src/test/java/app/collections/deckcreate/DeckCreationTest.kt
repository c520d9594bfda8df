package app.collections.deckcreate

import androidx.compose.ui.semantics.SemanticsActions
import app.navigation.CreateCollectionFromScanList
import app.navigation.CreateDeck2
import com.lannotec.lannotec.ScreenDriver
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StubServer

/** Decks, signed in as alice against the stand-in API server: create one, the server holds a DECK collection and its detail shows. */
@RunWith(RobolectricTestRunner::class)
class DeckCreationTest : ScreenDriver() {
    @Test
    fun createADeckAndOpenIt() {
        startSignedIn()

        push(CreateDeck2.INSTANCE)
        type(awaitNode { SemanticsActions.SetText in it.config }, "Mono Red")
        click(awaitNode { it.text() == "Save" })

        awaitTrue { StubServer.state!!.wishlists.lists.values.any { it.title == "Mono Red" && it.owner.userName == "alice" && it.category == "DECK" } }
        // Save opens the new deck's detail screen, which shows its title.
        awaitNode { it.text() == "Mono Red" && SemanticsActions.SetText !in it.config }
    }

}

/** The scan list's "save to a new collection", in a class (a JVM) of its own: after a first app start in one JVM its save failed now and then. */
@RunWith(RobolectricTestRunner::class)
class DeckFromScanListTest : ScreenDriver() {
    /** The new collection gets the scanned products and the list empties. */
    @Test
    fun createFromTheScanList() {
        startSignedIn()
        val scanList = scannedTwice(198211, 7000005, "Lightning Bolt")

        push(CreateCollectionFromScanList.INSTANCE)
        type(awaitNode { SemanticsActions.SetText in it.config }, "From scans")
        click(awaitNode { it.text() == "Save" })

        awaitTrue { StubServer.state!!.wishlists.lists.values.any { it.title == "From scans" && it.entries.any { e -> e.productId == 198211L && e.quantity == 2 } } }
        awaitTrue { runBlocking { scanList.store.observeProducts().first() }.isEmpty() }
        assertEquals("DECK", StubServer.state!!.wishlists.lists.values.first { it.title == "From scans" }.category)
    }
}
