/*
 * Applies a quantity change for a scanned product to the scan list through the component's use
 * case. When that product is the latest scanned one, quantityActionInProgress is raised for the
 * duration and lowered in finally. Failures other than cancellation are only logged.
 */
package app.scan

import app.scan3.ScannedProduct
import logging.Logger
import kotlinx.coroutines.flow.update
import kotlin.coroutines.cancellation.CancellationException

internal class QuantityActionLambda(
    private val viewModel: ScanComponent,
    private val scanResult: ScannedProduct,
) {

    suspend operator fun invoke() {
        val latestProductKey = viewModel.scannedProductState.value

        // Flags the latest scanned product while its quantity is being changed
        if (latestProductKey == scanResult.productKey) {
            viewModel.quantityActionInProgress.update { true }
        }

        Logger.debug { "Performing quantity action for latest scanned product" }

        try {
            viewModel.changeScanListProductQuantityUseCase(viewModel.scanListKey, scanResult)
        } catch (e: CancellationException) {
            // Rethrown so cancellation propagates instead of being logged as a failed action.
            throw e
        } catch (e: Exception) {
            Logger.error("Failed to perform quantity action for latest scanned product with id ${scanResult.productKey}", e)
        } finally {
            // Uses the key read before the call, so the flag is lowered only if it was raised
            // here, even if a newer scan arrived meanwhile.
            if (latestProductKey == scanResult.productKey) {
                viewModel.quantityActionInProgress.update { false }
            }
        }
    }
}
