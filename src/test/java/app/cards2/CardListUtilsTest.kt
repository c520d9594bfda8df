package app.cards2

import app.collection3.Collection2
import app.collection3.ListId
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import sorting.SortOrder

/** The collection list's sort orders, through CardListUtils.sortCards. */
class CardListUtilsTest {
    private fun collection(title: String, quantity: Int, marketPrice: Double?) =
        Collection2(ListId(title), title, null, Instant.DISTANT_PAST, null, null, null, quantity, marketPrice, null)

    private val binder = collection("binder", 5, 12.5)
    private val deck = collection("Deck", 40, 80.0)
    private val trades = collection("Trades", 5, null)
    private val vault = collection("Vault", 2, 12.5)
    private val list = listOf(binder, deck, trades, vault)

    private fun titles(sort: SortOrder) = CardListUtils.sortCards(list, sort).map { it.title }

    @Test
    fun eachOrderSortsByItsFieldAndKeepsTiesInInputOrder() {
        // Title is case-sensitive: upper case sorts before lower case.
        assertEquals(listOf("Deck", "Trades", "Vault", "binder"), titles(SortOrder.Title))
        // Market puts the highest market price first; no price sorts last.
        assertEquals(listOf("Deck", "binder", "Vault", "Trades"), titles(SortOrder.Market))
        // Low (price low to high) puts the lowest market price first; no price sorts first.
        assertEquals(listOf("Trades", "binder", "Vault", "Deck"), titles(SortOrder.Low))
        // Owned puts the largest quantity first.
        assertEquals(listOf("Deck", "binder", "Trades", "Vault"), titles(SortOrder.Owned))
    }
}
