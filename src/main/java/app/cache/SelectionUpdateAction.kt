/*
 * Sets the selected index on the current properties selection, which must be ForProduct; otherwise
 * the failed cast is logged and the state is left as it was.
 */
package app.cache

import logging.Logger
import kotlinx.coroutines.flow.update
import java.util.concurrent.CancellationException

class SelectionUpdateAction(private val viewModel: AddProductsViewModel, private val index: Int) {
    suspend operator fun invoke() {
        try {
            val forProduct = viewModel.propertiesSelection.value as AddProductsViewState.PropertiesSelection.ForProduct
            // The new value is built from the snapshot read above, not from the value that update
            // passes to the lambda.
            viewModel.propertiesSelection.update {
                AddProductsViewState.PropertiesSelection.ForProduct.withSelectedIndex(forProduct, index)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.errorLazy(throwable = e, message = { "SelectionUpdateAction failed." })
        }
    }
}
