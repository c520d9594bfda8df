/*
 * Opens product 42394 from alice's Binder and works through two dialogs: the pricing variant
 * picker and the add-another-variant dialog. Each choice is checked first in the dialog's price
 * preview and then on the screen or the server after its save label is clicked. The add path picks
 * Holofoil, Lightly Played and a quantity of 2, then waits for a Binder entry with SKU 7000049.
 * Finally it reads the preferred variant that ScanPreferencesStore holds for GameCategory.POKEMON.
 */
package app.productdetails2

import app.collection3.ListId
import app.collection3.PreferredVariant
import app.navigation.ProductDetails
import app.settings.ScanPreferencesStore
import collection.service.LongIds
import com.lannotec.lannotec.ScreenDriver
import game.category.GameCategory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.StubServer
import ui.paging.ItemSortOrder

/** The variant dialogs of a collection's product: another printing and condition show their SKU's price, and adding puts that SKU in the collection. */
@RunWith(RobolectricTestRunner::class)
class ProductVariantDialogTest : ScreenDriver() {
    @Test
    fun choosingAVariantShowsItsPriceAndAddsItsSku() {
        startSignedIn()
        val binder = StubServer.state!!.wishlists.lists.values.first { it.title == "Binder" && it.owner.userName == "alice" }
        val origin = CollectionOrigin(LongIds(42394), ItemSortOrder.NAME_ASCENDING, ListId(binder.key))
        push(ProductDetails(origin))
        // The starting market price of $4.20 shows the screen has loaded before any dialog is
        // opened.
        awaitNode { it.tag()?.endsWith("MarketPrice") == true && it.text() == "$4.20" }

        // Pricing: Lightly Played shows that SKU's price, on the screen once confirmed.
        click(awaitNode { it.text() == "Select variant for pricing" })
        click(awaitNode { it.text() == "Lightly Played" })
        // The dialog's preview shows $3.57 before saving. The screen's market price is checked for
        // the same value only after the save label is clicked.
        awaitNode { it.tag()?.endsWith("SelectedVariantForPricingText") == true && it.text() == "Market price: $3.57" }
        click(awaitNode { it.tag()?.endsWith("SelectVariantForPricingSaveLabel") == true })
        awaitNode { it.tag()?.endsWith("MarketPrice") == true && it.text() == "$3.57" }

        // Add: Holofoil, Lightly Played, two copies.
        click(awaitNode { it.text() == "Add another variant" })
        click(awaitNode { it.text() == "Holofoil" })
        click(awaitNode { it.text() == "Lightly Played" })
        awaitNode { it.tag()?.endsWith("SelectedVariantForPricingText") == true && it.text() == "Market price: $6.43" }
        // One tap on + takes the quantity to 2, the value the next line waits for.
        click(awaitNode { it.text() == "+" })
        awaitNode { it.tag()?.endsWith("CurrentQuantity") == true && it.text() == "2" }
        click(awaitNode { it.tag()?.endsWith("AddAnotherAddLabel") == true })
        // Product id, SKU 7000049 and quantity 2 must all hold on the same entry, not across
        // several.
        awaitTrue { binder.entries.any { it.productId == 42394L && it.sku == 7000049L && it.quantity == 2 } }

        // The choice is the game's preferred variant now.
        val preferred = runBlocking { GlobalContext.get().get<ScanPreferencesStore>().preferredVariant(GameCategory.POKEMON).first() }
        // English is expected as the language although no language was chosen in the dialog.
        assertEquals(PreferredVariant("Holofoil", "Lightly Played", "English"), preferred)
    }
}
