package app.productdetails2

import app.collection3.ManaSymbol
import app.collection3.TextValue
import app.navigation.ProductDetails
import collection.service.LongIds
import com.lannotec.lannotec.ScreenDriver
import game.mana.ManaSymbolParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.paging.ItemSortOrder

/** A Magic card's details show its mana cost, legalities and rulings, from the stand-in API server. */
@RunWith(RobolectricTestRunner::class)
class MagicDetailsSectionsTest : ScreenDriver() {
    @Test
    fun magicCardShowsItsManaCostLegalitiesAndRulings() {
        startSignedIn()

        // Sheoldred, the Apocalypse opened from the scan list.
        push(ProductDetails(ScanList(LongIds(243401), ItemSortOrder.NAME_ASCENDING)))

        // The mana cost {2}{B}{B} as its symbols, then the legalities: Pauper is the one format it is not legal in.
        awaitTrue { allNodes().mapNotNull { it.text() }.windowed(3).any { it == listOf("2", "B", "B") } }
        awaitNode { it.text() == "Legalities" }
        awaitTrue { allNodes().mapNotNull { it.text() }.windowed(2).any { it == listOf("Pauper", "Not legal") } }
        awaitTrue { allNodes().mapNotNull { it.text() }.windowed(2).any { it == listOf("Standard", "Legal") } }
        // The ruling, numbered, with its date.
        awaitNode { it.text() == "Rulings" }
        awaitTrue { allNodes().mapNotNull { it.text() }.windowed(3).any { it == listOf("Ruling 1", "Nov. 10, 2020", "This card's ability triggers once for each time the effect happens.") } }
    }

    @Test
    fun textBetweenSymbolsStaysTextAndUnknownSymbolsToo() {
        // Case does not matter; a braced part not in the table is kept as text.
        assertEquals(
            listOf(TextValue("Pay "), ManaSymbol(6), ManaSymbol(0), TextValue(" or "), TextValue("{C}"), TextValue(".")),
            ManaSymbolParser().parseSymbols("Pay {1}{w} or {C}."),
        )
    }
}
