package app.collection2

import app.collection3.ProductsListKey
import app.navigation.SelectCollections2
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
     * label is the key of the submitted product list; the picker moves those products out of this
     * collection.
     */
    override suspend fun invoke(navigator: ScreenNavigator) {
        navigator.openDestination(SelectCollections2(MoveProductsList(ProductsListKey(label), viewModel.collectionId)))
    }
}
