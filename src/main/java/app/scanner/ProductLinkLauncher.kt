/*
 * Exports the selected products in the product-link format. It reads the current selection, keeps
 * the store's products that match it and hands them to the export use case.
 */
package app.scanner

import app.collection.export.ExportFormat
import app.collection.export.PartialScanList
import app.flow2.collectWithTimeout
import app.scan.ScanProductMapper
import app.util.toLatLng
import kotlinx.coroutines.flow.map
import logging.Logger

internal class ProductLinkLauncher(private val viewModel: ScanListComponent) {

    suspend operator fun invoke() {
        Logger.log(3) { "Launching Product Link Share Sheet" }
        viewModel.run {
            // Only a SelectedProductsState leads to an export; any other state leaves the run
            // block early.
            when (val scanMode = selectionState.value) {
                is SelectedProductsState -> scanMode.selectedProducts.map { it.toLatLng() }
                else -> return@run
            }.also { selectedPriceKeys ->
                scanList.store.observeProducts()
                    .map { items -> items.filter { it.toLatLng() in selectedPriceKeys } }
                    .run { collectWithTimeout(this) }
                    .run { PartialScanList(ScanProductMapper.toExportProducts(this)) }
                    .run { exportCollectionUseCase.loadAndExport(this, ExportFormat.PRODUCT_LINK) }
            }
        }
    }
}
