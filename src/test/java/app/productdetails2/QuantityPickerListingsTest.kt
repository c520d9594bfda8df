package app.productdetails2

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.collection3.ListId
import app.navigation.ProductDetails
import collection.service.LongIds
import com.lannotec.lannotec.ScreenDriver
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StubServer
import ui.paging.ItemSortOrder

/** A collection's product: the SKU's listings show, and the quantity picker sets how many of a variant are added. */
@RunWith(RobolectricTestRunner::class)
class QuantityPickerListingsTest : ScreenDriver() {
    @Test
    fun listingsShowAndThePickedQuantityIsAdded() {
        startSignedIn()
        val binder = StubServer.state!!.wishlists.lists.values.first { it.title == "Binder" && it.owner.userName == "alice" }
        val origin = CollectionOrigin(LongIds(42394), ItemSortOrder.NAME_ASCENDING, ListId(binder.key))
        push(ProductDetails(origin))
        // Near Mint Normal: one listing, by one seller.
        awaitNode { it.tag()?.endsWith("CurrentSellers") == true && it.text() == "1" }

        // Add Holofoil, Near Mint: the quantity opens the picker, 3 is picked and confirmed.
        click(awaitNode { it.text() == "Add another variant" })
        click(awaitNode { it.text() == "Holofoil" })
        awaitNode { it.tag()?.endsWith("SelectedVariantForPricingText") == true && it.text() == "Market price: $7.56" }
        click(awaitNode { it.tag()?.endsWith("CurrentQuantity") == true && it.text() == "1" })
        click(awaitNode { it.text() == "3" })
        click(awaitNode { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Done") == true })
        awaitNode { it.tag()?.endsWith("CurrentQuantity") == true && it.text() == "3" }
        click(awaitNode { it.tag()?.endsWith("AddAnotherAddLabel") == true })
        awaitTrue { binder.entries.any { it.productId == 42394L && it.sku == 7000048L && it.quantity == 3 } }
    }
}
