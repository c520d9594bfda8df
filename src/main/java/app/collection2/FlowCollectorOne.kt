package app.collection2

import app.navigation.EditCollectionDestination
import app.navigation.NavigationRouter2
import app.navigation.ScreenNavigator

class FlowCollectorOne(private val viewModel: CollectionProductsComponent) : suspend (ScreenNavigator) -> Unit {
    /**
     * Opens the edit screen for this collection; the navigator must be a NavigationRouter2.
     */
    override suspend operator fun invoke(collector: ScreenNavigator) {
        (collector as NavigationRouter2).openDestination(EditCollectionDestination(viewModel.collectionId))
    }
}
