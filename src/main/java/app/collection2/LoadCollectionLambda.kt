package app.collection2

import logging.Logger
import app.collection3.ProductKey
import productlog.ProductKeyLogMessage

class LoadCollectionLambda(
    val viewModel: CollectionProductsComponent,
    val productKey: ProductKey,
) : suspend () -> Unit {

    override suspend fun invoke() {
        Logger.debugLazy(3, ProductKeyLogMessage(productKey, 19))
        val productListId = viewModel.submitProductKeys(Ec.Y_2.b(productKey))
        // The id returned by the submission becomes the label for the picker navigation.
        viewModel.navigate(CollectionEventEmitter(productListId.value, viewModel))
    }
}
