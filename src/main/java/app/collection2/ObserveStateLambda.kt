/*
 * Reads collectionId from the component in position when invoke runs, not at construction, and
 * opens CollectionProducts2 for it.
 */
package app.collection2

import app.navigation.CollectionProducts2
import app.navigation.ScreenNavigator

/**
 * Sends the collection's destination to the navigator.
 */
class ObserveStateLambda(
    val position: CollectionProductsComponent,
) : suspend (ScreenNavigator) -> Unit {

    override suspend fun invoke(navigator: ScreenNavigator) {
        navigator.openDestination(CollectionProducts2(position.collectionId))
    }
}
