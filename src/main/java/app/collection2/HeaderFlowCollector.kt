/*
 * Suspend function that, given a screen navigator, opens the collection-selection destination with
 * an action made by the supplied transform.
 */
package app.collection2

import app.collection3.CollectionId
import app.collection3.ProductsListKey
import app.collection.select.SelectedCollectionsAction
import app.navigation.ScreenNavigator
import app.navigation.SelectCollections2

class HeaderFlowCollector(private val transform: (ProductsListKey, CollectionId) -> SelectedCollectionsAction, private val query: String, private val viewModel: CollectionProductsComponent) : suspend (ScreenNavigator) -> Unit {
    /**
     * The query becomes the list key for the selection action.
     */
    override suspend operator fun invoke(collector: ScreenNavigator) {
        // The transform runs on every call and reads the collection id at that moment, so the
        // action reflects the component's current id.
        collector.openDestination(SelectCollections2(transform(ProductsListKey(query), viewModel.collectionId)))
    }
}
