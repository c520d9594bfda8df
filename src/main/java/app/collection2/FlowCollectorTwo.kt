package app.collection2

import app.navigation.ImportToCollectionDestination
import app.navigation.NavigationRouter2
import app.navigation.ScreenNavigator

class FlowCollectorTwo(private val viewModel: CollectionProductsComponent) : suspend (ScreenNavigator) -> Unit {
    /**
     * Opens import into this collection; the cast fails for any other ScreenNavigator
     * implementation.
     */
    override suspend operator fun invoke(collector: ScreenNavigator) {
        (collector as NavigationRouter2).openDestination(ImportToCollectionDestination(viewModel.collectionId))
    }
}
