/*
 * Loads the variants of a tapped product and, when they are found, publishes them together with
 * the product's total quantity and name as the pending quantity state. Syncing is set to true
 * while the load runs.
 */
package deck

import app.collection5.ProductItem
import app.collection5.toProductKey
import app.scanner.ProductLogMessage
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update
import logging.Logger

class DeckResolver(
    private val viewModel: CollectionComponent,
    private val productKey: ProductItem,
) {
    suspend operator fun invoke() {
        Logger.info() { ProductLogMessage(productKey, 9) }
        
        viewModel.syncing.update { true }

        try {
            val variants = viewModel.productVariantsSource
                .loadProducts(
                    toProductKey(productKey)
                )

            // A null result only logs an error and leaves quantityState unchanged.
            if (variants == null) {
                Logger.error() { ProductLogMessage(productKey, 10) }
            } else {
                viewModel.quantityState.update {
                    ProductQuantity(
                        toProductKey(productKey),
                        variants,
                        productKey.totalQuantity,
                        productKey.name
                    )
                }
            }
        } catch (e: Exception) {
            kotlin.coroutines.coroutineContext.ensureActive()
            
            Logger.error(e) { ProductLogMessage(productKey, 11) }
        } finally {
            // This runs on success, on a null result, on failure and on cancellation, so syncing
            // is reset in each case.
            viewModel.syncing.update { false }
        }
    }
}
