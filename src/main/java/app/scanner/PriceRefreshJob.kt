package app.scanner

import app.flow2.FlowUtils
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import logging.Logger

class PriceRefreshJob(private val viewModel: ScanListComponent) {

    suspend operator fun invoke() {
        Logger.log(3) { "Launch Price Update" }
        // Selects every key now in the store and replaces whatever mode was set before, including
        // an existing selection.
        viewModel.scanModeState.update { scanMode ->
            val skuData = viewModel.scanList.store.observeItems()
                .map { it.keys.toList() }
                .run { FlowUtils.collectWithTimeout(this) }
                .toSet()
            SelectedProductsState(skuData)
        }
    }
}
