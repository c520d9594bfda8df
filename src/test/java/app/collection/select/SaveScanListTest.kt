package app.collection.select

import androidx.compose.ui.semantics.SemanticsProperties
import app.navigation.SelectCollections2
import com.lannotec.lannotec.ScreenDriver
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StubServer

/** The scan list's "save to existing collection", signed in as alice against the stand-in API server. */
@RunWith(RobolectricTestRunner::class)
class SaveScanListTest : ScreenDriver() {
    /** Picking the collection and saving: the server's collection gets the scanned products and the list empties. */
    @Test
    fun scanListIsAddedToThePickedCollection() {
        startSignedIn()
        val scanList = scannedTwice(248901, 7000013, "Scanned card")

        push(SelectCollections2(AddScanListAction.INSTANCE))
        click(awaitNode { it.text() == "Binder" })
        click(awaitNode { it.text() == "Save" && SemanticsProperties.Disabled !in it.config })

        awaitTrue { StubServer.state!!.wishlists.lists.values.any { it.title == "Binder" && it.entries.any { e -> e.productId == 248901L && e.quantity == 2 } } }
        awaitTrue { runBlocking { scanList.store.observeProducts().first() }.isEmpty() }
    }
}
