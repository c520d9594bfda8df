/*
 * Applies the chosen variant and quantity of one product to the component's deck through the
 * product repository. It first clears the pending quantity selection and marks the component as
 * syncing while the call runs.
 */
package deck

import app.collection3.PreferredVariant
import app.collection3.ProductKey
import app.scan.LogMessageSupplier
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update
import logging.Logger

class CardSyncWorker(
    private val viewModel: CollectionComponent,
    private val productKey: ProductKey,
    private val variant: PreferredVariant,
    private val quantity: Int,
) {
    suspend operator fun invoke() {
        Logger.info() { "User wants to dismiss product variant selection" }
        
        // The selection is cleared before the repository call, so it stays cleared even when that
        // call fails.
        viewModel.quantityState.update { NoProductQuantity }
        
        viewModel.syncing.update { true }

        try {
            viewModel.productRepository.applyProductChange(
                viewModel.deckId,
                productKey,
                variant,
                quantity,
                true
            )
        } catch (e: Exception) {
            // If the coroutine was cancelled, ensureActive throws, so cancellation propagates
            // instead of being logged as an ordinary failure.
            kotlin.coroutines.coroutineContext.ensureActive()
            
            Logger.error(e) { LogMessageSupplier(productKey, 29) }
        } finally {
            viewModel.syncing.update { false }
        }
    }
}
