/*
 * Drives the product details screen opened from alice's Binder and checks that changes to an owned
 * variant reach both the screen and the server's list entries. Each test starts the app, pushes
 * the details with Binder as origin, clicks nodes and then waits until the server state matches.
 * The quantity test raises 198211 from 4 to 5 with the plus button and then to 7 with the picker.
 * The edit test replaces 243401's Near Mint SKU with the Lightly Played one. The delete test
 * cancels once and then confirms.
 */
package app.productdetails2

import app.collection3.ListId
import app.navigation.ProductDetails
import collection.service.LongIds
import com.lannotec.lannotec.ScreenDriver
import com.lannotec.lannotec.collection.products.CollectionProductsTestTag
import com.lannotec.lannotec.core.CommonTestTag
import com.lannotec.lannotec.core.toTag
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StubServer
import ui.paging.ItemSortOrder

/** A collection's product's details list the product's variants in that collection: their quantity, edit and delete, on the screen and on the server. */
@RunWith(RobolectricTestRunner::class)
class ProductOwnedVariantsTest : ScreenDriver() {
    /**
     * A getter, so each read searches the current server state again instead of running when the
     * test class is created. The !! throws if no state exists at that moment.
     */
    private val binder get() = StubServer.state!!.wishlists.lists.values.first { it.title == "Binder" && it.owner.userName == "alice" }

    /** Starts the app signed in with [productId]'s details opened from Binder. */
    private fun openInBinder(productId: Long) {
        startSignedIn()
        push(ProductDetails(CollectionOrigin(LongIds(productId), ItemSortOrder.NAME_ASCENDING, ListId(binder.key))))
    }

    /**
     * Waits for the quantity text of productId's item, matched by tag and exact text, and returns
     * the node so a caller can click it.
     */
    private fun quantityShown(productId: Long, quantity: Int) =
        awaitNode { it.tag() == CommonTestTag.ProductItem.Text.Quantity(productId).toTag() && it.text() == quantity.toString() }

    @Test
    fun plusAndThePickerSetTheVariantsQuantity() {
        openInBinder(198211)
        quantityShown(198211, 4)
        click(awaitNode { it.description() == "Increase quantity of Lightning Bolt" })
        quantityShown(198211, 5)
        // single() also fails if the plus click created a second entry for 198211 instead of
        // updating the existing one.
        awaitTrue { binder.entries.single { it.productId == 198211L }.quantity == 5 }

        // Clicking the shown quantity opens the picker, where 7 is chosen and Done confirms it.
        click(quantityShown(198211, 5))
        click(awaitNode { it.text() == "7" })
        click(awaitNode { it.description()?.contains("Done") == true })
        quantityShown(198211, 7)
        awaitTrue { binder.entries.single { it.productId == 198211L }.quantity == 7 }
    }

    @Test
    fun editingToLightlyPlayedReplacesTheSku() {
        openInBinder(243401)
        val variant = CommonTestTag.ProductItem.Text.Variant(243401).toTag()
        awaitNode { it.tag() == variant && it.text() == "Near Mint, Normal, English" }
        click(awaitNode { it.text() == "Quick edit" })
        click(awaitNode { it.text() == "Lightly Played" })
        click(awaitNode { it.tag()?.endsWith("EditVariantSaveLabel") == true })
        awaitNode { it.tag() == variant && it.text() == "Lightly Played, Normal, English" }
        // The entries for 243401 must be exactly one pair, SKU 7000002 with quantity 1, so the
        // edit replaced the Near Mint SKU rather than adding to it.
        awaitTrue { binder.entries.filter { it.productId == 243401L }.map { it.sku to it.quantity } == listOf(7000002L to 1) }
        // The old label must be gone from every node, not only from the one matched above.
        awaitTrue { allNodes().none { it.tag() == variant && it.text() == "Near Mint, Normal, English" } }
    }

    @Test
    fun deleteAsksFirstAndCancelKeepsTheVariant() {
        openInBinder(42394)
        val delete = CommonTestTag.ProductItem.Button.Delete(42394).toTag()
        val confirm = CollectionProductsTestTag.DeleteDialog.Confirm.toTag()
        click(awaitNode { it.tag() == delete })
        click(awaitNode { it.text() == "Cancel" })
        // Cancel is checked both ways: the dialog's confirm button is gone and the server entry is
        // still present.
        awaitTrue { allNodes().none { it.tag() == confirm } }
        assertTrue(binder.entries.any { it.productId == 42394L })

        click(awaitNode { it.tag() == delete })
        click(awaitNode { it.tag() == confirm })
        // After confirming, both the server entry and the item's delete button have to disappear.
        awaitTrue { binder.entries.none { it.productId == 42394L } }
        awaitTrue { allNodes().none { it.tag() == delete } }
    }
}
