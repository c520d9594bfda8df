/*
 * Suspend function that, given a screen navigator, opens the text import destination, which
 * carries an ImportToCollection target built from the component's collection id.
 */
package app.collection2

import app.importflow.ImportToCollection
import app.navigation.ScreenNavigator
import app.navigation.TextImportDestination

class FlowCollectorThree(private val viewModel: CollectionProductsComponent) : suspend (ScreenNavigator) -> Unit {
    /**
     * Opens text import wrapped as ImportToCollection for this collection.
     */
    override suspend operator fun invoke(collector: ScreenNavigator) {
        collector.openDestination(TextImportDestination(ImportToCollection(viewModel.collectionId)))
    }
}
