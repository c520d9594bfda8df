package app.collection2

import navigation.CollectionPickerDestination
import app.navigation.NavigationRouter2
import app.navigation.ScreenNavigator
import app.collection.select.MoveProductsList

/**
 * Sends the picker destination for the given product list to the navigator.
 */
class CollectionEventEmitter(
    val label: String,
    val viewModel: CollectionProductsComponent,
) : suspend (ScreenNavigator) -> Unit {

    /**
     * The cast is unconditional, so a navigator that is not a NavigationRouter2 throws
     * ClassCastException.
     */
    override suspend fun invoke(navigator: ScreenNavigator) {
        (navigator as NavigationRouter2).send(CollectionPickerDestination(MoveProductsList(viewModel.collectionId, label)))
    }
}
