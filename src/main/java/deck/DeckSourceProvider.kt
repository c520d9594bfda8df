/*
 * Acts as a lambda that yields one value for a CollectionViewModel, chosen by a variant number.
 * Some variants return flows built from the view model's repositories and state: the deck list
 * with selection, the deck joined with its cards, the cards under the board filter, and the sort,
 * search and event streams. Others return error messages that name the deck id. The result is
 * typed Any?, so each caller must know which variant it asked for and cast accordingly. Any
 * variant outside 0 to 9 yields the share-failure message.
 */
package deck

import com.lannotec.lannotec.collection.source.CollectionId
import com.lannotec.lannotec.collection.source.DeckRepositoryImpl
import combining.CombinedFlow
import filtering.FilteredFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import lambdas.UnwrappedFlow
import mapping.MappedFlow
import transforms.CardsFlow
import transforms.DeckTransform
import transforms.SelectionTransform

internal class DeckSourceProvider(
    private val viewModel: CollectionViewModel,
    private val variant: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (variant) {
        0 -> {
            val decks = FilteredFlow(viewModel.deckRepository.observeDecks(), 1)
            CombinedFlow(decks, viewModel.selection, SelectionTransform(3, null, 2), 8)
        }
        1 -> "Failed to delete selected products from the deck " + viewModel.deckId
        2 -> {
            val repository = viewModel.deckRepository as DeckRepositoryImpl
            val deckId = viewModel.deckId
            val deckLookup = CombinedFlow(repository.decks, CollectionId.DeckId.Companion::from, deckId)
            val deck = UnwrappedFlow(deckLookup, 1).distinctUntilChanged()
            val cards = CardsFlow(viewModel.deckCardRepository.observeDeck(deckId), 12)
            CombinedFlow(deck, cards, DeckTransform(viewModel, null, 7), 8)
        }
        // Variant 3 is the raw cards flow with a DeckCardsUpdate side effect on each emission, not
        // a combined flow.
        3 -> viewModel.deckCardRepository.observeDeck(viewModel.deckId)
            .onEach(DeckCardsUpdate(0, null, viewModel))
        4 -> DeckFlow(viewModel.sortOrder, viewModel, 0)
        5 -> MappedFlow(viewModel.searchQuery, 23)
        6 -> viewModel.events
        7 -> {
            val cards = CardsFlow(viewModel.deckCardRepository.observeDeck(viewModel.deckId), 11)
            CombinedFlow(viewModel.boardFilter, cards, DeckTransform(viewModel, null, 8), 8)
        }
        8 -> "Timeout or error waiting for deck with id " + viewModel.deckId.value
        9 -> "Deck with id " + viewModel.deckId.value + " not found after timeout"
        else -> "Failed to share selected products from deck " + viewModel.deckId
    }
}
