/*
 * Suspend function that, given a screen navigator, opens the edit-collection destination built
 * from the component's collection id.
 */
package app.collection2

import app.navigation.EditCollectionDestination
import app.navigation.ScreenNavigator

class FlowCollectorOne(private val viewModel: CollectionProductsComponent) : suspend (ScreenNavigator) -> Unit {
    /**
     * Opens the edit screen for this collection.
     */
    override suspend operator fun invoke(collector: ScreenNavigator) {
        collector.openDestination(EditCollectionDestination(viewModel.collectionId))
    }
}
