package deck

import androidx.compose.ui.semantics.SemanticsActions
import app.collection3.DeckId
import app.navigation.DeckDetail
import com.lannotec.lannotec.ScreenDriver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StubServer

/** A deck's cards, signed in as alice against the stand-in API server: rows, a quantity, add through the search, select and remove, open a card. */
@RunWith(RobolectricTestRunner::class)
class DeckCardsTest : ScreenDriver() {
    @Test
    fun aDeckShowsItsCardsAndItsChangesReachTheServer() {
        startSignedIn()
        val deck = StubServer.state!!.wishlists.lists.values.first { it.title == "Mono-Black" && it.owner.userName == "alice" }
        fun quantities() = deck.entries.associate { it.productId to it.quantity }

        push(DeckDetail(DeckId(deck.key)))
        // The rows: name, price, quantity.
        awaitNode { it.text() == "Mono-Black" }
        awaitNode { it.text() == "Sheoldred, the Apocalypse" }
        awaitNode { it.text() == "Liliana of the Veil" }
        awaitNode { it.text()?.startsWith("$") == true }

        // A quantity: Sheoldred from 1 to 2, on the server too.
        click(awaitNode { it.description() == "Increase quantity of Sheoldred, the Apocalypse" })
        awaitTrue { quantities()[243401L] == 2 }

        // Add a card through the add-cards menu's search.
        click(awaitNode { it.description() == "Open menu" })
        click(awaitNode { it.tag()?.endsWith("FabManualEntry") == true })
        type(awaitNode { SemanticsActions.SetText in it.config }, "Delver")
        click(awaitNode { it.description() == "Increase quantity of Delver of Secrets // Insectile Aberration" })
        click(awaitNode { it.text() == "Done" })
        awaitNode { it.text() == "Delver of Secrets // Insectile Aberration" }
        assertEquals(1, quantities()[251004L])

        // A long press selects Liliana; taps toggle Sheoldred in and out; Remove removes Liliana.
        longClick(awaitNode { it.text() == "Liliana of the Veil" })
        awaitNode { it.text() == "1 selected" }
        click(awaitNode { it.text() == "Sheoldred, the Apocalypse" })
        awaitNode { it.text() == "2 selected" }
        click(awaitNode { it.text() == "Sheoldred, the Apocalypse" })
        awaitNode { it.text() == "1 selected" }
        click(awaitNode { it.text() == "Remove" })
        awaitTrue { 248901L !in quantities() }
        assertEquals(setOf(243401L, 251004L), quantities().keys)
        // Selection mode ends once the delete has succeeded.
        awaitTrue { allNodes().none { it.text() == "1 selected" } }

        // Not selecting, a tap on a card opens its details.
        click(awaitNode { it.text() == "Sheoldred, the Apocalypse" })
        awaitNode { it.tag()?.contains("ProductName") == true && it.text() == "Sheoldred, the Apocalypse" }
    }
}
