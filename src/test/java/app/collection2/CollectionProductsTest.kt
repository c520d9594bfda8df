package app.collection2

import androidx.compose.ui.semantics.SemanticsActions
import app.collection3.ListId
import app.collection3.ViewModeRepository
import com.lannotec.lannotec.ScreenDriver
import model.ListVariantNone
import app.navigation.CollectionProducts2
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.StubServer

/** A collection's products, signed in as alice against the stand-in API server: add through the search, change a quantity, delete. */
@RunWith(RobolectricTestRunner::class)
// Drawing the window draws the FAB's vector icon, which needs the native graphics.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollectionProductsTest : ScreenDriver() {
    // Infinite animations hold still (ScreenDriver): the steps wait for the progress indicator over the products to go (busy).

    @Test
    fun addTwoProductsThroughSearchChangeAQuantityAndDeleteOne() {
        val activity = startSignedIn()
        // The start destination (the main tabs) first: it replaces the whole stack, a push made before it too.
        awaitNode { it.text() == "Collection" }
        val binder = StubServer.state!!.wishlists.lists.values.first { it.title == "Binder" && it.owner.userName == "alice" }
        fun quantities() = binder.entries.associate { it.productId to it.quantity }

        // The collection's products: CollectionProducts2 pushed as the collection list does.
        push(CollectionProducts2(ListId(binder.key)))
        awaitNode { it.text() == "Lightning Bolt" }

        // Sort: by name ascending at first; "Sort name descending" turns the order round.
        val names = listOf("Lightning Bolt", "Pikachu", "Sheoldred, the Apocalypse")
        fun shown() = allNodes().mapNotNull { it.text() }.filter { it in names }
        awaitTrue { shown() == names }
        click(awaitNode { it.text() == "Sort" })
        click(awaitNode { it.text() == "Sort name descending" })
        awaitTrue { shown() == names.reversed() }

        // Add products: the FAB menu's search, stage one of each result, Done.
        click(awaitNode { it.description() == "Open menu" })
        click(awaitNode { it.tag()?.endsWith("FabSearch") == true })
        awaitNode { it.text() == "Add products" }
        type(awaitNode { SemanticsActions.SetText in it.config }, "Liliana")
        click(awaitNode { it.description() == "Increase quantity of Liliana of the Veil" })
        type(awaitNode { SemanticsActions.SetText in it.config }, "Delver")
        click(awaitNode { it.description() == "Increase quantity of Delver of Secrets // Insectile Aberration" })
        click(awaitNode { it.text() == "Done" })
        awaitNode { it.text() == "Liliana of the Veil" }
        awaitNode { it.text() == "Delver of Secrets // Insectile Aberration" }
        assertEquals(1, quantities()[248901L])
        assertEquals(1, quantities()[251004L])

        // A quantity: Pikachu from 2 to 3, on the server too.
        click(awaitNode { it.description() == "Increase quantity of Pikachu" })
        awaitTrue { quantities()[42394L] == 3 && !busy() }

        // Delete: a long press selects Lightning Bolt, Remove, confirm.
        longClick(awaitNode { it.text() == "Lightning Bolt" })
        click(awaitNode { it.text() == "Remove" })
        click(awaitNode { it.tag()?.contains("Confirm") == true })
        awaitTrue { 198211L !in quantities() }
        // Selection mode (its Remove) ends once the delete is done.
        awaitTrue { allNodes().none { it.text() == "Lightning Bolt" || it.text() == "Remove" } }
        assertEquals(setOf(243401L, 42394L, 248901L, 251004L), quantities().keys)

        // Not selecting, a click on a product opens its details; back returns to the products.
        click(awaitNode { it.text() == "Pikachu" })
        awaitNode { it.tag()?.contains("ProductName") == true && it.text() == "Pikachu" }
        activity.onBackPressedDispatcher.onBackPressed()
        click(awaitNode { it.description() == "Open menu" })

        // A product already in the collection: the server refuses it (409 WISH-17) and the alert says so.
        click(awaitNode { it.tag()?.endsWith("FabSearch") == true })
        type(awaitNode { SemanticsActions.SetText in it.config && it.text() == null }, "Sheoldred")
        click(awaitNode { it.description() == "Increase quantity of Sheoldred, the Apocalypse" })
        click(awaitNode { it.text() == "Done" })
        awaitNode { it.text() == "Alert already in collection" }
        assertEquals(1, quantities()[243401L])
    }

    @Test
    fun theViewModeChangesTheRowsAndIsStored() {
        val activity = startSignedIn()
        // The start destination (the main tabs) first: it replaces the whole stack, a push made before it too.
        awaitNode { it.text() == "Collection" }
        val binder = StubServer.state!!.wishlists.lists.values.first { it.title == "Binder" && it.owner.userName == "alice" }
        fun open() = push(CollectionProducts2(ListId(binder.key)))
        // Pikachu's row (its clickable parent), laid out by drawing the window, and the width of the screen.
        fun pikachuWidth() = draw(roots.first().view).let { generateSequence(awaitNode { it.text() == "Pikachu" }) { it.parent }
            .first { SemanticsActions.OnLongClick in it.config }.boundsInRoot.width }
        fun screenWidth() = roots.first().view.width

        // Compact rows leave out the set line, list rows show it, grid puts two cards in a row.
        open()
        click(awaitNode { it.tag() == "list_item_compact" })
        awaitTrue { allNodes().any { it.text() == "Pikachu" } && allNodes().none { it.text() == "Base Set" } }
        click(awaitNode { it.tag() == "list_item" })
        awaitNode { it.text() == "Base Set" }
        assertEquals(screenWidth().toFloat(), pikachuWidth())
        click(awaitNode { it.tag() == "list_variant_none" })
        awaitTrue { pikachuWidth() < screenWidth() / 2 }

        // The choice is stored, and the products open in it again.
        activity.onBackPressedDispatcher.onBackPressed()
        awaitTrue { allNodes().none { it.text() == "Pikachu" } }
        open()
        awaitTrue { pikachuWidth() < screenWidth() / 2 }
        assertEquals(ListVariantNone, runBlocking { GlobalContext.get().get<ViewModeRepository>().viewMode.first() })
    }

    /** Alice's Mono-Black on the server (the other tests change Binder), its products screen open. */
    private fun openMonoBlack(): server.Wishlist {
        startSignedIn()
        awaitNode { it.text() == "Collection" }
        val list = StubServer.state!!.wishlists.lists.values.first { it.title == "Mono-Black" && it.owner.userName == "alice" }
        push(CollectionProducts2(ListId(list.key)))
        awaitNode { it.text() == "Liliana of the Veil" }
        return list
    }

    /** The quick edit of product [id]: Lightly Played, one more, Save. */
    private fun quickEdit(id: Long) {
        click(awaitNode { it.tag()?.startsWith("com.QuickEdit") == true && "id=$id)" in it.tag()!! })
        click(awaitNode { it.text() == "Lightly Played" })
        click(awaitNode { it.text() == "+" && it.description() == null })
        click(awaitNode { it.tag()?.endsWith("EditVariantSaveLabel") == true })
    }

    @Test
    fun quickEditChangesAProductsVariantAndQuantity() {
        val list = openMonoBlack()
        quickEdit(248901L)
        // Liliana's Near Mint entry (2) is replaced by a Lightly Played one (3).
        awaitTrue { list.entries.any { it.productId == 248901L && it.sku == 7000014L && it.quantity == 3 } && !busy() }
        assertEquals(listOf(7000014L), list.entries.filter { it.productId == 248901L }.map { it.sku })
        click(awaitNode { it.tag() == "list_item" })
        awaitNode { it.text() == "Lightly Played, Normal, English" }
    }

    /** The results' names, in the order shown. */
    private fun results() = allNodes().mapNotNull { it.description()?.takeIf { d -> d.startsWith("Increase quantity of ") }?.removePrefix("Increase quantity of ") }

    @Test
    fun addProductsSortsTheResults() {
        openMonoBlack()
        click(awaitNode { it.description() == "Open menu" })
        click(awaitNode { it.tag()?.endsWith("FabSearch") == true })
        awaitTrue { results().size > 2 }
        assertEquals(results().sorted(), results())
        click(awaitNode { it.text() == "Sort" })
        click(awaitNode { it.text() == "Sort name descending" })
        awaitTrue { results().size > 2 && results() == results().sortedDescending() }
    }

    @Test
    fun addProductsQuickEditStagesAVariant() {
        val list = openMonoBlack()
        click(awaitNode { it.description() == "Open menu" })
        click(awaitNode { it.tag()?.endsWith("FabSearch") == true })
        type(awaitNode { SemanticsActions.SetText in it.config }, "Pikachu")
        quickEdit(42394L)
        awaitNode { it.text() == "Lightly Played, Normal, English" }
        click(awaitNode { it.text() == "Done" })
        // Pikachu goes in Lightly Played, two of it.
        awaitTrue { list.entries.any { it.productId == 42394L && it.sku == 7000047L && it.quantity == 2 } }
    }

    /** The progress indicator over the products: a change is still on its way to the server. */
    private fun busy() = allNodes().any { it.tag()?.endsWith("Transient") == true }
}
