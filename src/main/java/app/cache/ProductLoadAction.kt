/*
 * Refreshes product counts and then collections when any counts are held, then resets the view
 * model. isLoading is switched on for the refresh and is false again whenever invoke ends.
 */
package app.cache

import com.lannotec.lannotec.R
import app.compose.ErrorType
import dialogs.ErrorDialogs
import logging.Logger
import kotlinx.coroutines.flow.update
import java.util.concurrent.CancellationException

class ProductLoadAction(private val viewModel: AddProductsViewModel) {
    suspend operator fun invoke() {
        Logger.infoLazy(message = { "ProductLoadAction called." })
        try {
            // An empty value skips both refreshes but still resets state.
            if (viewModel.productCountsState.value.isNotEmpty()) {
                viewModel.isLoading.update { true }
                val currentCounts = viewModel.productCountsState.value
                Metrics.recordProductCount(currentCounts.size)
                viewModel.refreshCounts(currentCounts)
                viewModel.collectionsSource.refreshCollections()
                viewModel.resetState()
            } else {
                Logger.warningLazy(message = { "ProductLoadAction: No counts to load." })
                viewModel.resetState()
            }
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            // A failure in either refresh skips resetState and shows the load-failed dialog.
            Logger.errorLazy(throwable = e, message = { "ProductLoadAction failed." })
            ErrorDialogs.showError(
                viewModel,
                ErrorType.ERROR,
                viewModel.context.getString(R.string.error),
                viewModel.context.getString(R.string.failed_to_load_products)
            )
        } finally {
            // Runs on success, failure, cancellation and the empty path alike.
            viewModel.isLoading.update { false }
        }
    }
}
