package app.collection2

import app.collection3.ProductKey
import app.logging.LogMessage
import logging.Logger
import kotlinx.coroutines.flow.update

class SelectProducts(val viewModel: CollectionProductsComponent, val productIds: ProductKey) {
    public suspend fun run() {
        Logger.d(3, LogMessage(20))
        // Starts selection seeded with this key; when selection is already enabled, the key is not
        // added.
        this.viewModel.selectionState.update { state ->
            when (state) {
                SelectionMode -> SelectionEnabled(setOf(this.productIds))
                is SelectionEnabled -> state
            }
        }
    }
}
