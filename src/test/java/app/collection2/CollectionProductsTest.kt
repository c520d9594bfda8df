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
import server.StubServer

/** A collection's products, signed in as alice against the stand-in API server: add through the search, change a quantity, delete. */
@RunWith(RobolectricTestRunner::class)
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

        // Add products: search, stage one of each result, Done.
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
        awaitTrue { allNodes().none { it.text() == "Lightning Bolt" } && !busy() }
        assertEquals(setOf(243401L, 42394L, 248901L, 251004L), quantities().keys)

        // Not selecting, a click on a product opens its details; back returns to the products.
        click(awaitNode { it.text() == "Pikachu" })
        awaitNode { it.tag()?.contains("ProductName") == true && it.text() == "Pikachu" }
        activity.onBackPressedDispatcher.onBackPressed()
        awaitNode { it.tag()?.endsWith("FabSearch") == true }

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

    /** The progress indicator over the products: a change is still on its way to the server. */
    private fun busy() = allNodes().any { it.tag()?.endsWith("Transient") == true }
}
