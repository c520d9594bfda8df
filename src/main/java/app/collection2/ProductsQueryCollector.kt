/*
 * Suspend function that, given a screen navigator, opens file import in an ImportToCollectionMode
 * built from the query and the component's collection id.
 */
package app.collection2

import app.collection.importer.ImportToCollectionMode
import app.navigation.FileImportDestination
import app.navigation.ScreenNavigator

class ProductsQueryCollector(private val query: String, private val viewModel: CollectionProductsComponent) : suspend (ScreenNavigator) -> Unit {
    /**
     * Opens file import targeting this collection with the query.
     */
    override suspend operator fun invoke(collector: ScreenNavigator) {
        collector.openDestination(FileImportDestination(ImportToCollectionMode(query, viewModel.collectionId)))
    }
}
