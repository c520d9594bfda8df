/*
 * Suspend function that, given a screen navigator, opens the import-to-collection destination
 * built from the component's collection id.
 */
package app.collection2

import app.navigation.ImportToCollectionDestination
import app.navigation.ScreenNavigator

class FlowCollectorTwo(private val viewModel: CollectionProductsComponent) : suspend (ScreenNavigator) -> Unit {
    /**
     * Opens import into this collection.
     */
    override suspend operator fun invoke(collector: ScreenNavigator) {
        collector.openDestination(ImportToCollectionDestination(viewModel.collectionId))
    }
}
