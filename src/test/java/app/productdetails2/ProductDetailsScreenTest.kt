package app.productdetails2

import app.collection3.ListId
import app.navigation.ProductDetails
import collection.service.LongIds
import com.lannotec.lannotec.ScreenDriver
import com.lannotec.lannotec.collection.productdetails.ProductDetailsTestTag
import com.lannotec.lannotec.collection.productimage.ProductImageTestTag
import com.lannotec.lannotec.core.toTag
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StubServer
import ui.paging.ItemSortOrder

/** A collection's product's details against the stand-in API server: its prices, a SKU's, the history ranges, adding a SKU. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailsScreenTest : ScreenDriver() {
    @Test
    fun showsTheProductItsPricesAndHistoryRanges() {
        startSignedIn()
        val binder = StubServer.state!!.wishlists.lists.values.first { it.title == "Binder" && it.owner.userName == "alice" }

        // What a collection's product click does: ProductDetails with the collection as origin.
        val origin = CollectionOrigin(LongIds(243401), ItemSortOrder.NAME_ASCENDING, ListId(binder.key))
        push(ProductDetails(origin))

        // Name, set, rarity, and the Near Mint Normal SKU's prices (market, lowest and median listed).
        awaitNode { it.text() == "Sheoldred, the Apocalypse" }
        awaitNode { it.text() == "Dominaria United" }
        awaitNode { it.text() == "Mythic" }
        awaitNode { it.tag()?.endsWith("MarketPrice") == true && it.text() == "$72.50" }
        awaitNode { it.tag()?.endsWith("MarketLow") == true && it.text() == "$68.95" }

        // The last month's sales, then the last quarter's.
        awaitNode { it.tag()?.endsWith("HighestSalePrice") == true && it.text() == "$70.07" }
        awaitNode { it.tag()?.endsWith("TotalSold") == true && it.text() == "39" }
        click(awaitNode { it.tag()?.endsWith("HistoricalDataButton(range=QUARTER)") == true })
        awaitNode { it.tag()?.endsWith("HighestSalePrice") == true && it.text() == "$72.67" }
        awaitNode { it.tag()?.endsWith("TotalSold") == true && it.text() == "137" }

        // The Near Mint Foil SKU shows its own price; Add puts that SKU into the collection.
        click(awaitNode { it.text() == "Near Mint, Foil" })
        awaitNode { it.tag()?.endsWith("MarketPrice") == true && it.text() == "$130.50" }
        click(awaitNode { it.text() == "Add" })
        awaitTrue { binder.entries.any { it.productId == 243401L && it.sku == 7000003L } }

        // The image opens the product image overlay.
        click(awaitNode { it.tag() == ProductDetailsTestTag.Image(LongIds(243401)).toTag() })
        awaitNode { it.tag() == ProductImageTestTag.FrontImage(LongIds(243401)).toTag() }
    }
}
