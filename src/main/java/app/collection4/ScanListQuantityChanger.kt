package app.collection4

import B8.DecreaseAction
import B8.IncreaseAction
import B8.QuantityChangeAction
import B8.SetQuantityAction
import Pb.FailureResult
import Pb.Result
import Pb.SuccessResult
import Qb.Logger
import Ua.ScanListKey
import Ua.ScanListRepositoryFactory
import V5.QuantityCalculator
import java.util.concurrent.CancellationException
import app.flow2.awaitFirstOrNullIn

internal interface ScanListQuantityChanger {
    suspend fun changeQuantity(
        outputDestination: ScanListKey,
        quantityChangeAction: QuantityChangeAction
    ): Result<Int>
}

internal class ScanListQuantityChangerImpl(
    val scanListSourceProvider: ScanListRepositoryFactory,
) : ScanListQuantityChanger {

    /**
     * This returns the calculated new quantity, not one read back after the write.
     */
    override suspend fun changeQuantity(
        outputDestination: ScanListKey,
        quantityChangeAction: QuantityChangeAction
    ): Result<Int> {
        return try {
            val scanListSource = scanListSourceProvider.provide(outputDestination)
            val scannedProduct = scanListSource.observeProduct(quantityChangeAction.productKey)
                .awaitFirstOrNullIn(null)
            // A missing product throws IllegalStateException before any write and comes back as
            // FailureResult.
            checkNotNull(scannedProduct) {
                "ChangeScanListProductQuantity is not possible because product with productKey: ${quantityChangeAction.productKey} doesn't exist."
            }
            // The returned quantity is computed from the state before the change is written
            val newQuantity = QuantityCalculator.calculateNewQuantity(quantityChangeAction, scannedProduct.quantity)
            // Increase and decrease are left to the source; only SetQuantityAction passes an
            // explicit quantity.
            when (quantityChangeAction) {
                is IncreaseAction -> scanListSource.increaseQuantity(quantityChangeAction.productKey)
                is DecreaseAction -> scanListSource.decreaseQuantity(quantityChangeAction.productKey)
                is SetQuantityAction -> scanListSource.setQuantity(
                    quantityChangeAction.productKey,
                    quantityChangeAction.quantity
                )
            }
            SuccessResult(newQuantity)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.errorThrough(e) { "Exception during changing quantity with $quantityChangeAction in $outputDestination" }
            FailureResult(e)
        }
    }
}
