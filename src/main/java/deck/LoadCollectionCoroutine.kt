/*
 * Selects every card of the deck: takes the deck's current products (null read as empty), stores
 * their keys as the selection whatever state held before, then reports the count.
 */
package deck

import app.collection2.key
import app.flow2.collectWithTimeout
import kotlinx.coroutines.flow.map
import logging.Logger

internal suspend fun CollectionComponent.loadCollectionCoroutine() {
    Logger.debug { "Selecting all cards" }
    val productsFlow = productsSource.observeItems(deckId).map { it.orEmpty() }
    val productsList = collectWithTimeout(productsFlow)
    // A set, so a key that appears twice counts once.
    val collectionProductSet = productsList.map { collectionProduct ->
        collectionProduct.key
    }.toSet()
    var current: DeckSelection
    // Retries until the selection of all is stored, replacing whatever state is current.
    do {
        current = state.value
    } while (!state.compareAndSet(current, ListStateValue(collectionProductSet)))
    sendCardCount(collectionProductSet.size)
}
