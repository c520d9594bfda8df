/*
 * Changes the quantity of one product in a scan list selected by key. It reads the product's
 * current state from that list's store and computes the new quantity with QuantityCalculator. It
 * then dispatches an increase, decrease or set to the store. Success carries the computed
 * quantity. A missing product or any other exception becomes a logged Result.failure, while
 * cancellation is rethrown.
 */
package app.collection4

import model.Decrease as DecreaseAction
import model.Increase as IncreaseAction
import model.ProductAction as QuantityChangeAction
import model.SetQuantity as SetQuantityAction
import logging.Logger
import app.settings.ScanListKey
import app.settings.ScanListRepositoryFactory
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first

internal interface ScanListQuantityChanger {
    suspend fun changeQuantity(
        outputDestination: ScanListKey,
        quantityChangeAction: QuantityChangeAction
    ): Result<Int>
}

internal class ScanListQuantityChangerImpl(
    val scanListSourceProvider: ScanListRepositoryFactory,
) : ScanListQuantityChanger {

    override suspend fun changeQuantity(
        outputDestination: ScanListKey,
        quantityChangeAction: QuantityChangeAction
    ): Result<Int> {
        return try {
            val scanListSource = scanListSourceProvider.storageFor(outputDestination).store
            // The first value of observeProduct is the product's current state. A null value fails
            // checkNotNull with IllegalStateException, which becomes Result.failure.
            val scannedProduct = scanListSource.observeProduct(quantityChangeAction.product).first()
            checkNotNull(scannedProduct) {
                "ChangeScanListProductQuantity is not possible because product with productKey: ${quantityChangeAction.product} doesn't exist."
            }
            // The returned quantity is computed from the state before the change is written
            val newQuantity = QuantityCalculator.calculateNewQuantity(quantityChangeAction, scannedProduct.quantity)
            // The returned value comes from QuantityCalculator, not from the store, so the store
            // is not reread after this write.
            when (quantityChangeAction) {
                is IncreaseAction -> scanListSource.increaseQuantity(quantityChangeAction.product)
                is DecreaseAction -> scanListSource.decreaseQuantity(quantityChangeAction.product)
                is SetQuantityAction -> scanListSource.setQuantity(
                    quantityChangeAction.product,
                    quantityChangeAction.newQuantity
                )
            }
            Result.success(newQuantity)
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of being swallowed by the
            // general catch below and reported as Result.failure.
            throw e
        } catch (e: Exception) {
            Logger.errorLazy(e) { "Exception during changing quantity with $quantityChangeAction in $outputDestination" }
            Result.failure(e)
        }
    }
}
