package app.scan

import analytics.events.collectors
import app.core.PersistentCollections
import app.detection.ConfidentDetection
import app.detection.DetectionResult
import app.detection.PotentialDetections
import app.detection.ScanResultHolder
import app.flow2.collectWithTimeout
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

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
                // Hints are read before branching, so they are read even for ScanResultHolder,
                // which emits nothing.
                val frameHint = owner.scanFrameCaptureFlow.collectWithTimeout()
                val cameraHint = owner.cameraConfigFlow.collectWithTimeout()
                val bowHint = owner.bowOcrFlow.collectWithTimeout()

                val detected = when (result) {
                    ScanResultHolder -> null
                    is ConfidentDetection -> {
                        val pair = result.productDetailsWithConfidence
                        collectors(pair, frameHint, cameraHint, bowHint)
                        pair.productDetails
                    }
                    is PotentialDetections -> {
                        // Keeps the first entry for each productId, so each candidate is logged
                        // and shown once.
                        val deduped = result.productDetailsWithConfidenceList.distinctBy { it.productDetails.productId }
                        deduped.forEach { collectors(it, frameHint, cameraHint, bowHint) }
                        val details = deduped.map { it.productDetails }
                        // Publish the candidates and wait for one of them to be picked
                        owner.potentialCards.emit(PotentialCards(PersistentCollections.toPersistentList(details)))
                        // Suspends until a pick arrives and takes only that one value. The pick
                        // time is stored after this returns.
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
