/*
 * Logs the move request, saves the single product key as a list through saveSelectedProducts, then
 * hands the returned list id to CollectionEventEmitter with a navigator taken from Koin's global
 * context.
 */
package app.collection2

import logging.Logger
import app.collection3.ProductKey
import org.koin.core.context.GlobalContext

class LoadCollectionLambda(
    val viewModel: CollectionProductsComponent,
    val productKey: ProductKey,
) : suspend () -> Unit {

    override suspend fun invoke() {
        Logger.debug { "User wants to move product $productKey" }
        val productListId = viewModel.saveSelectedProducts(setOf(productKey))
        CollectionEventEmitter(productListId.value, viewModel).invoke(GlobalContext.get().get())
    }
}
