package app.collection.select

import androidx.compose.ui.semantics.SemanticsProperties
import app.collection.sku.ProductSku
import app.navigation.NavigationRouter2
import app.navigation.PushNewAction
import app.navigation.ScreenNavigator
import app.navigation.SelectCollections2
import app.scan3.ScannedProduct
import app.settings.ScanListRepositoryFactory
import app.settings.ScanningTabObject
import collection.service.LongIds
import com.lannotec.lannotec.ScreenDriver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.StubServer

/** The scan list's "save to existing collection", signed in as alice against the stand-in API server. */
@RunWith(RobolectricTestRunner::class)
class SaveScanListTest : ScreenDriver() {
    /** Picking the collection and saving: the server's collection gets the scanned products and the list empties. */
    @Test
    fun scanListIsAddedToThePickedCollection() {
        startSignedIn()
        val scanList = GlobalContext.get().get<ScanListRepositoryFactory>().forKey(ScanningTabObject.INSTANCE)
        val bolt = ScannedProduct(LongIds(248901), ProductSku(7000013), "Near Mint", "Normal", "English", "Scanned card", 1,
            Clock.System.now(), "Set", 2.1, rarityName = null, categoryId = 1)
        runBlocking { scanList.add(bolt); scanList.add(bolt) }

        val router = GlobalContext.get().get<ScreenNavigator>() as NavigationRouter2
        CoroutineScope(Dispatchers.Main).launch { router.navigate(PushNewAction(SelectCollections2(AddScanListAction.INSTANCE))) }
        click(awaitNode { it.text() == "Binder" })
        click(awaitNode { it.text() == "Save" && SemanticsProperties.Disabled !in it.config })

        awaitTrue { StubServer.state!!.wishlists.lists.values.any { it.title == "Binder" && it.entries.any { e -> e.productId == 248901L && e.quantity == 2 } } }
        awaitTrue { runBlocking { scanList.store.observeProducts().first() }.isEmpty() }
    }
}
