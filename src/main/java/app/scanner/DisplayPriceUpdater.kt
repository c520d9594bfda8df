/*
 * Switches the component's selection state to a selected-products state holding the given product,
 * but leaves an existing SelectedProductsState unchanged.
 */
package app.scanner

import app.scan3.ScannedProduct
import kotlinx.coroutines.flow.update
import logging.Logger

class DisplayPriceUpdater(
    private val viewModel: ScanListComponent,
    private val price: ScannedProduct?,
) {

    suspend operator fun invoke() {
        Logger.log(3) { "Set display price key to $price" }
        viewModel.selectionState.update { scanMode ->
            when (scanMode) {
                is SelectedProductsState -> scanMode

                else -> {
                    // A null product gives an empty selection, not a set containing null.
                    SelectedProductsState(price?.run { setOf(this) } ?: emptySet())
                }
            }
        }
    }
}
