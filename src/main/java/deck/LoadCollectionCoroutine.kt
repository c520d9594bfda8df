package deck

import cards.toSelectionKey
import flows.collectWithTimeout
import kotlinx.coroutines.flow.map
import logging.Logger
import selection.DeckState

/**
 * Selects every product key. The set removes duplicate keys, so the count sent is the number of
 * distinct keys.
 */
internal suspend fun CollectionComponent.loadCollectionCoroutine() {
    Logger.debug { "Selecting all cards" }
    val productsFlow = productsSource.products(deckId).map { it.orEmpty() }
    val productsList = productsFlow.collectWithTimeout()
    val collectionProductSet = productsList.map { collectionProduct ->
        collectionProduct.toSelectionKey()
    }.toSet()
    var current: DeckState
    // Retries until Loaded is stored, replacing whatever state is current.
    do {
        current = state.value
    } while (!state.compareAndSet(current, DeckState.Loaded(collectionProductSet)))
    sendCardCount(collectionProductSet.size)
}
