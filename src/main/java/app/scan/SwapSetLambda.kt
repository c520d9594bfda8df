/*
 * Replaces the product shown on the current ProductCardState with the swap set product identified
 * by productId. It fetches that product's details and picks the SKU matching the currently
 * selected variant. It then loads the variants for that key and writes them, with the new name and
 * swap id, into scanStatusState. Expected failures are raised through error() as
 * IllegalStateException, logged and shown as an error dialog, while cancellation propagates.
 */
package app.scan

import com.lannotec.lannotec.R
import app.collection3.ProductKey
import app.model.ProductId
import app.resource.Resource
import app.sku.findMatchingSku
import app.variant.toSkuKey
import logging.Logger
import app.compose.ErrorType
import dialogs.ErrorDialogs
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

internal class SwapSetLambda(
    private val viewModel: ScanComponent,
    private val productId: ProductId,
) {

    suspend operator fun invoke() {
        viewModel.scanPriceState.update { SwapSetState.Loading }
        try {
            val productSelectionState = viewModel.scanStatusState.value as? ProductCardState
                ?: error("PropertiesSelection.ForProduct expected but was ${viewModel.scanStatusState.value}")

            // Loading and Error both count as no details, so only a Success result lets the swap
            // continue.
            val productDetails = when (val result = viewModel.fetchProductMapping(productId)) {
                is Resource.Loading, is Resource.Error -> null
                is Resource.Success -> result.data
            } ?: error("Failed to fetch product details for id $productId")

            // Picks the swap product's SKU that matches the currently selected variant
            val matchingSku = findMatchingSku(
                productDetails.skus,
                productSelectionState.variants.selectedVariant.toSkuKey(),
            )
            // When no SKU matches, the key is built with a null SKU id rather than failing.
            val swapProductKey = ProductKey(productDetails.id, matchingSku?.skuId)

            val productVariants = viewModel.productVariantsSource.loadProducts(swapProductKey)
                ?: error("No variants found for swap set product ${productDetails.id}")

            // Copies only if the state is still a ProductCardState at update time; any other state
            // is left unchanged.
            viewModel.scanStatusState.update { state ->
                (state as? ProductCardState)?.copy(
                    variants = productVariants,
                    name = productDetails.name,
                    swapProductId = productDetails.id,
                ) ?: state
            }
        } catch (e: CancellationException) {
            // This catch must stay ahead of the IllegalStateException catch. CancellationException
            // extends IllegalStateException, so otherwise cancellation would open the error
            // dialog.
            throw e
        } catch (e: IllegalStateException) {
            Logger.warning(e) { "Failed to swap set product" }
            val title = viewModel.context.getString(R.string.error_dialog_swap_set_no_variants_title)
            val message = viewModel.context.getString(R.string.error_dialog_swap_set_no_variants_message)
            ErrorDialogs.error(viewModel, ErrorType.ERROR, title, message)
        }
    }
}
