package deck

import androidx.compose.ui.semantics.SemanticsActions
import com.lannotec.lannotec.AndroidKeyStoreStandIn
import com.lannotec.lannotec.ScreenDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.StubServer

/**
 * The deck detail's controls, as alice reaches her deck Mono-Black (Liliana of the Veil, Sheoldred,
 * the Apocalypse) with the deck builder flag on; one class a job, as each app start is a new process.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class DeckDetailDriver : ScreenDriver() {
    companion object {
        @JvmStatic @BeforeClass fun deckBuilder() {
            StubServer.setVariant("deck_builder", "on")
            AndroidKeyStoreStandIn.install()
        }
    }

    override val drawWindows = true

    protected fun openDeck() {
        startSignedIn()
        click(awaitNode { it.text() == "Collection" })
        click(awaitNode { it.text() == "Decks (1)" })
        click(awaitNode { it.text() == "Mono-Black" })
        awaitNode { it.text() == "Sheoldred, the Apocalypse" }
    }

    protected fun top(name: String) = awaitNode { it.text() == name }.boundsInRoot.top
}

@RunWith(RobolectricTestRunner::class)
class DeckSearchTest : DeckDetailDriver() {
    @Test
    fun searchShowsTheMatchingCards() {
        openDeck()
        click(awaitNode { it.description() == "Search" })
        val field = awaitNode { SemanticsActions.SetText in it.config }
        type(field, "lili")
        awaitTrue { allNodes().none { it.text() == "Sheoldred, the Apocalypse" } }
        awaitNode { it.text() == "Liliana of the Veil" }
        type(field, "zzz")
        awaitNode { it.text() == "No results for zzz" }
    }
}

@RunWith(RobolectricTestRunner::class)
class DeckSortTest : DeckDetailDriver() {
    @Test
    fun sortOrdersTheCards() {
        openDeck()
        // By name, A to Z at first.
        assertTrue(top("Liliana of the Veil") < top("Sheoldred, the Apocalypse"))
        click(awaitNode { it.text() == "Sort" })
        click(awaitNode { it.text() == "Sort name descending" })
        awaitTrue { top("Sheoldred, the Apocalypse") < top("Liliana of the Veil") }
    }
}

@RunWith(RobolectricTestRunner::class)
class DeckViewModeTest : DeckDetailDriver() {
    @Test
    fun theGridViewModePutsTwoCardsInARow() {
        openDeck()
        assertTrue(top("Liliana of the Veil") < top("Sheoldred, the Apocalypse"))
        click(awaitNode { it.tag() == "list_variant_none" })
        awaitTrue { top("Liliana of the Veil") == top("Sheoldred, the Apocalypse") }
        assertEquals(2, allNodes().count { it.text()?.startsWith("$") == true })
    }
}

@RunWith(RobolectricTestRunner::class)
class DeckQuickEditTest : DeckDetailDriver() {
    @Test
    fun quickEditGivesTheCardTheChosenVariantAndQuantity() {
        openDeck()
        val deck = StubServer.state!!.wishlists.lists.values.first { it.title == "Mono-Black" && it.owner.userName == "alice" }
        // Liliana of the Veil (2, Near Mint Normal) comes first, A to Z.
        click(awaitNode { it.text() == "Quick edit" })
        click(awaitNode { it.text() == "Lightly Played" })
        // The dialog is the topmost window: its + and quantity come first.
        click(awaitNode { it.text() == "+" })
        awaitNode { it.text() == "3" }
        click(awaitNode { it.text() == "Save" })
        awaitTrue { deck.entries.any { it.productId == 248901L && it.sku == 7000014L && it.quantity == 3 } }
        assertTrue(deck.entries.none { it.sku == 7000013L })
        // The row follows: Liliana at 3.
        awaitTrue { allNodes().none { it.text() == "Condition" } && allNodes().any { it.text() == "3" } }
    }
}
