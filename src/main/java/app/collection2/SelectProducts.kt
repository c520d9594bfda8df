/*
 * Starts selection with one product. loadState goes from InitialLoadState to SelectionEnabled
 * holding only productIds, and any other state, such as an existing selection, stays as it is.
 */
package app.collection2

import app.collection3.ProductKey
import logging.Logger
import kotlinx.coroutines.flow.update

class SelectProducts(val viewModel: CollectionProductsComponent, val productIds: ProductKey) {
    public suspend fun run() {
        Logger.d(3) { "User initiated select multiple products" }
        this.viewModel.loadState.update { state ->
            when (state) {
                InitialLoadState -> SelectionEnabled(setOf(this.productIds))
                else -> state
            }
        }
    }
}
