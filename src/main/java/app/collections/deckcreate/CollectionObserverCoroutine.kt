/*
 * Invoked with a navigator, it opens the deck detail destination for the stored id, which must be
 * a DeckId or the cast fails.
 */
package app.collections.deckcreate

import app.collection3.CollectionId
import app.collection3.DeckId
import app.navigation.DeckDetail
import app.navigation.ScreenNavigator

/**
 * Opens the detail screen of the given collection.
 */
class CollectionObserverCoroutine(
    private val collectionId: CollectionId,
) : suspend (ScreenNavigator) -> Unit {

    override suspend fun invoke(navigator: ScreenNavigator) {
        navigator.openDestination(DeckDetail(collectionId as DeckId))
    }
}
