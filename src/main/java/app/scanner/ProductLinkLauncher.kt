package app.scanner

import app.collection.export.ExportMode
import app.collection.export.PartialScanList
import app.flow2.FlowUtils
import kotlinx.coroutines.flow.map
import logging.Logger

internal class ProductLinkLauncher(private val viewModel: ScanListComponent) {

    suspend operator fun invoke() {
        Logger.log(3) { "Launching Product Link Share Sheet" }
        viewModel.run {
            // While idle, nothing is exported. Otherwise only stored items with selected keys are
            // shared, so selected keys missing from the store are dropped.
            when (val scanMode = scanModeState.value) {
                ScanIdleState -> return@run
                is SelectedProductsState -> scanMode.selectedProducts
            }.also { selectedPriceKeys ->
                scanList.store.observeItems()
                    .map { items -> items.filterKeys { it in selectedPriceKeys }.values.toList() }
                    .run { FlowUtils.collectWithTimeout(this) }
                    .run { PartialScanList(this) }
                    .run { exportUseCase.export(this, ExportMode.PRODUCT_LINK) }
            }
        }
    }
}
