/*
 * Loads the variants and summary for the currently scanned product key and publishes them as a
 * ProductCardState in scanStatusState. The torch is switched off before loading. It is switched
 * back on when no variants come back or any step fails, and stays off on success. A null key is
 * only logged, and nothing is loaded.
 */
package app.scan

import app.flow.awaitValue
import logging.Logger
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update
import kotlin.coroutines.coroutineContext

internal class ProductDetailsFetchLambda(
    private val viewModel: ScanComponent,
) {

    suspend operator fun invoke() {
        val productKey = viewModel.scannedProductState.value

        if (productKey == null) {
            Logger.warning { "Product key is null, not fetching variants" }
            return
        }

        Logger.debug { "Fetching variants for product ${productKey.productId}" }

        viewModel.torchState.update { false }

        try {
            val productVariants = viewModel.productVariantsSource.loadProducts(productKey)
            if (productVariants == null) {
                Logger.warning { "No variants found for product ${productKey.productId}" }
                viewModel.torchState.update { true }
                return
            }

            // If the awaited summary is null, requireNotNull throws, and the catch below treats
            // that like any other failure, re-enabling the torch.
            val summary = requireNotNull(
                viewModel.productSummaryRepository.observeSummary(productKey).awaitValue(),
            )

            viewModel.scanStatusState.update {
                ProductCardState(
                    summary.quantity,
                    null,
                    productKey,
                    productVariants,
                    summary.name,
                    viewModel.resolveImageUrl(summary.imagePath),
                )
            }
        } catch (e: Exception) {
            // Throws if this coroutine was cancelled, so cancellation is neither logged as a
            // failure nor followed by turning the torch back on.
            coroutineContext.ensureActive()
            Logger.error("Failed to fetch product details for product with id ${productKey.productId}", e)
            viewModel.torchState.update { true }
        }
    }
}
