package app.collection2

import navigation.CollectionDestination
import app.navigation.NavigationRouter2
import app.navigation.ScreenNavigator
import screens.CollectionScreenArgs

/**
 * Sends the collection's destination to the navigator.
 */
class ObserveStateLambda(
    val position: CollectionProductsComponent,
) : suspend (ScreenNavigator) -> Unit {

    /**
     * The cast is unconditional, so a navigator that is not a NavigationRouter2 throws
     * ClassCastException.
     */
    override suspend fun invoke(navigator: ScreenNavigator) {
        (navigator as NavigationRouter2).send(CollectionDestination(CollectionScreenArgs(position.collectionId)))
    }
}
