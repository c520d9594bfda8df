package deck

import android.content.Intent
import app.collection3.DeckId
import app.navigation.DeckDetail
import com.lannotec.lannotec.AndroidKeyStoreStandIn
import com.lannotec.lannotec.ScreenDriver
import com.lannotec.lannotec.collectionv2.deckbuilder.deckdetail.DeckDetailTestTag
import com.lannotec.lannotec.core.toTag
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import server.Wishlist

/**
 * A deck's more-options sheet (DeckMultiSelectOptions.MultiSelectSheet), deck builder flag on, signed in as
 * alice: select all, copy two cards and move one to another deck through select-collections, share the deck.
 */
@RunWith(RobolectricTestRunner::class)
class DeckMultiSelectTest : ScreenDriver() {
    companion object {
        @JvmStatic @BeforeClass fun deckBuilder() {
            StubServer.setVariant("deck_builder", "on")
            AndroidKeyStoreStandIn.install()
        }
    }

    private val sheoldred = "Sheoldred, the Apocalypse"
    private val liliana = "Liliana of the Veil"

    /** A new deck of alice's on the server, with one Sheoldred and one Liliana unless [empty]. */
    private fun deck(title: String, empty: Boolean = false) = StubServer.state!!.wishlists.run {
        create(users.first { it.userName == "alice" }, title, null, "UserProducts", "DECK")
            .also { if (!empty) { add(it, 243401, 7000001, 1); add(it, 248901, 7000013, 1) } }
    }

    private fun Wishlist.products() = entries.map { it.productId }.toSet()

    /** Signs in, opens [deck] and waits for its cards. */
    private fun open(deck: Wishlist) {
        startSignedIn()
        push(DeckDetail(DeckId(deck.key)))
        awaitNode { it.text() == liliana }
    }

    /** Opens the more-options sheet and picks [option]. */
    private fun option(option: String) {
        click(awaitNode { it.tag() == DeckDetailTestTag.Button.Actions.toTag() })
        click(awaitNode { it.text() == option })
    }

    @Test
    fun selectAllSelectsEveryCard() {
        val deck = deck("Select all deck")
        open(deck)
        option("Option select all")
        awaitNode { it.text() == "2 selected" }
        // The bar's Remove then takes every card off the deck on the server.
        click(awaitNode { it.text() == "Remove" })
        awaitTrue { deck.entries.isEmpty() }
    }

    @Test
    fun twoSelectedCardsAreCopiedToAnotherDeck() {
        val source = deck("Copy source")
        val target = deck("Copy target", empty = true)
        open(source)
        longClick(awaitNode { it.text() == sheoldred })
        click(awaitNode { it.text() == liliana })
        awaitNode { it.text() == "2 selected" }
        option("Option copy to list")
        click(awaitNode { it.text() == "Copy target" })
        click(awaitNode { it.text() == "Save" })
        awaitTrue { target.products() == setOf(243401L, 248901L) }
        assertEquals(setOf(243401L, 248901L), source.products())
        // Back on the deck, both cards still there, no longer selecting.
        awaitNode { it.text() == "Copy source" }
        awaitTrue { allNodes().none { it.text() == "2 selected" } && allNodes().any { it.text() == sheoldred } }
    }

    @Test
    fun oneCardIsMovedToAnotherDeck() {
        val source = deck("Move source")
        val target = deck("Move target", empty = true)
        // The target deck opened and left first: its cards (none) stay cached.
        val activity = startSignedIn()
        push(DeckDetail(DeckId(target.key)))
        awaitNode { it.text() == "Move target" }
        activity.onBackPressedDispatcher.onBackPressed()
        awaitTrue { allNodes().none { it.text() == "Move target" } }
        push(DeckDetail(DeckId(source.key)))
        awaitNode { it.text() == liliana }
        longClick(awaitNode { it.text() == liliana })
        awaitNode { it.text() == "1 selected" }
        option("Option move to deck")
        click(awaitNode { it.text() == "Move target" })
        click(awaitNode { it.text() == "Save" })
        awaitTrue { target.products() == setOf(248901L) && source.products() == setOf(243401L) }
        // Back on the deck, Liliana is gone from it.
        awaitNode { it.text() == "Move source" }
        awaitTrue { allNodes().none { it.text() == liliana } && allNodes().any { it.text() == sheoldred } }
        // The target deck shows it.
        push(DeckDetail(DeckId(target.key)))
        awaitNode { it.text() == "Move target" }
        awaitNode { it.text() == liliana }
    }

    @Test
    fun theDeckIsSharedAsItsCardsLinks() {
        open(deck("Share deck"))
        option("Option select all")
        awaitNode { it.text() == "2 selected" }
        option("Option copy links")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var chooser: Intent? = null
        awaitTrue { chooser = app.nextStartedActivity; chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        @Suppress("DEPRECATION")
        val text = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertEquals(
            setOf("https://www.marketplace.example/product/243401", "https://www.marketplace.example/product/248901"),
            text.trimEnd('\n').lines().toSet(),
        )
        // Sharing ends selection mode.
        awaitTrue { allNodes().none { it.text() == "2 selected" } }
    }
}
