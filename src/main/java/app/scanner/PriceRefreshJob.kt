/*
 * Replaces the component's selection state with a SelectedProductsState built from the store's
 * products, which are read through collectWithTimeout and turned into a set.
 */
package app.scanner

import app.flow2.collectWithTimeout
import kotlinx.coroutines.flow.update
import logging.Logger

class PriceRefreshJob(private val viewModel: ScanListComponent) {

    suspend operator fun invoke() {
        Logger.log(3) { "Launch Price Update" }
        // The previous state is ignored, so any earlier selection is overwritten.
        viewModel.selectionState.update { scanMode ->
            val skuData = viewModel.scanList.store.observeProducts()
                .run { collectWithTimeout(this) }
                .toSet()
            SelectedProductsState(skuData)
        }
    }
}
