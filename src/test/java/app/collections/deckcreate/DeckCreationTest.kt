package app.collections.deckcreate

import androidx.compose.ui.semantics.SemanticsActions
import app.collection.sku.ProductSku
import app.navigation.CreateCollectionFromScanList
import app.navigation.CreateDeck2
import app.navigation.NavigationRouter2
import app.navigation.PushNewAction
import app.navigation.ScreenNavigator
import app.scan3.ScannedProduct
import app.settings.ScanListRepositoryFactory
import app.settings.ScanningTabObject
import collection.service.LongIds
import com.lannotec.lannotec.ScreenDriver
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.StubServer

/** Decks, signed in as alice against the stand-in API server: create one, the server holds a DECK collection and its detail shows; create one from the scan list. */
@RunWith(RobolectricTestRunner::class)
class DeckCreationTest : ScreenDriver() {
    @Test
    fun createADeckAndOpenIt() {
        startSignedIn()

        val router = GlobalContext.get().get<ScreenNavigator>() as NavigationRouter2
        CoroutineScope(Dispatchers.Main).launch { router.navigate(PushNewAction(CreateDeck2.INSTANCE)) }
        type(awaitNode { SemanticsActions.SetText in it.config }, "Mono Red")
        click(awaitNode { it.text() == "Save" })

        awaitTrue { StubServer.state!!.wishlists.lists.values.any { it.title == "Mono Red" && it.owner.userName == "alice" && it.category == "DECK" } }
        // Save opens the new deck's detail screen, which shows its title.
        awaitNode { it.text() == "Mono Red" && SemanticsActions.SetText !in it.config }
    }

    /** The scan list's "save to a new collection": the new collection gets the scanned products and the list empties. */
    @Test
    fun createFromTheScanList() {
        startSignedIn()
        val scanList = GlobalContext.get().get<ScanListRepositoryFactory>().forKey(ScanningTabObject.INSTANCE)
        val bolt = ScannedProduct(LongIds(198211), ProductSku(7000005), "Near Mint", "Normal", "English", "Lightning Bolt", 1,
            Clock.System.now(), "Set", 2.1, rarityName = null, categoryId = 1)
        runBlocking { scanList.add(bolt); scanList.add(bolt) }

        val router = GlobalContext.get().get<ScreenNavigator>() as NavigationRouter2
        CoroutineScope(Dispatchers.Main).launch { router.navigate(PushNewAction(CreateCollectionFromScanList.INSTANCE)) }
        type(awaitNode { SemanticsActions.SetText in it.config }, "From scans")
        click(awaitNode { it.text() == "Save" })

        awaitTrue { StubServer.state!!.wishlists.lists.values.any { it.title == "From scans" && it.entries.any { e -> e.productId == 198211L && e.quantity == 2 } } }
        awaitTrue { runBlocking { scanList.store.observeProducts().first() }.isEmpty() }
        assertEquals("DECK", StubServer.state!!.wishlists.lists.values.first { it.title == "From scans" }.category)
    }
}
