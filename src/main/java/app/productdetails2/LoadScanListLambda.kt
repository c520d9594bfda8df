/*
 * Applies a routing action to the scan list: a quantity change is taken over directly, and
 * anything else is added under a key derived from the screen's origin.
 */
package app.productdetails2

import app.settings.CollectionScanListKey
import app.settings.ScanningTabObject
import kotlinx.coroutines.flow.update
import model.Provider2
import model.SetQuantityAction

internal class LoadScanListLambda(
    private val viewModel: ProductViewModel,
    private val routingContext: Provider2
) {
    suspend operator fun invoke() {
        val state = viewModel.state.value
        // While state is Anomaly, as it is after ResetLoadStateLambda runs, even a
        // SetQuantityAction falls through to addToScanList.
        if (state !is Anomaly && routingContext is SetQuantityAction) {
            // Only the quantity is taken over here.
            viewModel.safeCardCount.update { routingContext.newQuantity }
            return
        }

        // Resolve the scan-list key from the origin of the screen.
        val scanListKey: CameraLogMessage = when (val nav = viewModel.origin) {
            is CollectionOrigin -> ListClickData(collectionId = nav.collectionId)

            is ScanList -> HealthLogger(key = ScanningTabObject)

            is ScanForCollectionOrigin -> HealthLogger(key = CollectionScanListKey(id = nav.collectionId))
        }

        // The when above is an expression, so it must cover every origin type, and adding a new
        // one fails to compile until it is given a key.
        viewModel.addToScanList(scanListKey, routingContext)
    }
}
