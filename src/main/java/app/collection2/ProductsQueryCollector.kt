package app.collection2

import app.collection.importer.ImportToCollectionMode
import app.navigation.FileImportDestination
import app.navigation.NavigationRouter2
import app.navigation.ScreenNavigator

class ProductsQueryCollector(private val query: String, private val viewModel: CollectionProductsComponent) : suspend (ScreenNavigator) -> Unit {
    /**
     * Opens file import targeting this collection with the query; fails unless the navigator is a
     * NavigationRouter2.
     */
    override suspend operator fun invoke(collector: ScreenNavigator) {
        (collector as NavigationRouter2).openDestination(FileImportDestination(ImportToCollectionMode(viewModel.collectionId, query)))
    }
}
