package app.collection2

import app.importflow.ImportToCollection
import app.navigation.NavigationRouter2
import app.navigation.ScreenNavigator
import app.navigation.TextImportDestination

class FlowCollectorThree(private val viewModel: CollectionProductsComponent) : suspend (ScreenNavigator) -> Unit {
    /**
     * Opens text import wrapped as ImportToCollection for this collection; requires a
     * NavigationRouter2 navigator.
     */
    override suspend operator fun invoke(collector: ScreenNavigator) {
        (collector as NavigationRouter2).openDestination(TextImportDestination(ImportToCollection(viewModel.collectionId)))
    }
}
