package app.scan

import app.collection3.ProductDetails
import app.detection.ConfidentDetection
import app.detection.DetectionResult
import app.detection.PotentialDetections
import app.detection.ScanResultHolder
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Wraps a collector for the scan flows. Tag 0 throttles values, and any other tag turns each
 * DetectionResult into product details before passing them on.
 */
class ThrottledCollector<T>(
    private val downstream: FlowCollector<T>,
    private val owner: ScanComponent,
    private val tag: Int
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (tag) {
            0 -> {
                // Drop values that arrive within 750 ms of the last potential-card pick
                val last = owner.requestCounter.get()
                if (System.currentTimeMillis() - last > 750) {
                    downstream.emit(value)
                }
            }
            else -> {
                val result = value as DetectionResult
                // The CardRecognized analytics of each result (analytics.events.logScanEvent with the
                // scan experiments' variants) are left out: that file and its variant types are not
                // built.
                val detected = when (result) {
                    ScanResultHolder -> null
                    is ConfidentDetection -> result.productDetailsWithConfidence.productDetails
                    is PotentialDetections -> {
                        // Keeps the first entry for each productId, so each candidate is shown once.
                        val deduped = result.productDetailsWithConfidenceList.distinctBy { it.productDetails.productId }
                        val details = deduped.map { it.productDetails }
                        // Publish the candidates and wait for one of them to be picked
                        owner.potentialCards.emit(PotentialCards(details.toPersistentList()))
                        // Suspends until a pick arrives and takes only that one value (null when the
                        // choice is dismissed). The pick time is stored after this returns.
                        val selected = owner.selectedPotentialCard.first()
                        owner.requestCounter.set(System.currentTimeMillis())
                        selected
                    }
                }
                if (detected != null) {
                    downstream.emit(detected as T)
                }
            }
        }
    }
}

/**
 * The scan component's detection results as FlowDispatcher's kinds 0 and 1 wrap them (that
 * grab-bag is not built): the 750 ms throttle, then each result's product details (a confident
 * card, or the potential card the user picks).
 */
internal fun Flow<DetectionResult>.throttledProducts(owner: ScanComponent): Flow<ProductDetails> {
    val throttled = flow<DetectionResult> { this@throttledProducts.collect(ThrottledCollector(this, owner, 0)) }
    return flow<Any?> { throttled.collect(ThrottledCollector(this, owner, 1)) }.map { it as ProductDetails }
}
