/*
 * Acts as a flow collector that turns each upstream value into a detection result and passes it to
 * the downstream collector. The stage fixed at construction picks the branch. At stage 0 the value
 * is a bucket result: its hashes go to the detector, and the call is timed. The best-confidence
 * detection is then resolved, or a miss is counted. Any other stage hands a candidate list to the
 * detector's candidate processing. Misses update the detector's no-match tracker, so its counter
 * and last-logged time carry over from one emission to the next.
 */
package app.detection

import analytics.events2.ActiveBucketsMetric
import app.collections.AnalyticsEvent
import analytics.events2.AnalyticsProperty
import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.BuildType
import analytics.events2.CardScanTotalDurationMetric
import analytics.events2.ConsecutiveNoMatchesMetric
import analytics.events2.DetectApiDuration
import analytics.events2.FindAndHashDuration
import analytics.events2.FrameSource
import analytics.events2.HashData
import analytics.events2.IsScanSuccess
import analytics.events2.PromptingProperty
import analytics.events2.ScanCandidateCount
import analytics.events2.ScanCategory
import analytics.events2.Sensitivity
import analytics.events2.TimeSinceLastLog
import app.analytics.variantProperties
import app.camera2.BucketResult
import app.flow2.collectWithTimeout
import app.hash.BucketedCardHashes
import app.hash.FrameVariantValue
import app.tracking.NoMatchTracker
import app.util.buildScanVariants
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

internal class ScanPipeline<T>(
    private val continuation: FlowCollector<T>,
    private val scanner: CardDetector,
    private val stage: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (stage == 0) {
            // At stage 0 each value must be a BucketResult; any other type makes this cast throw
            // ClassCastException.
            val bucketResult = value as BucketResult
            // One settings snapshot per value feeds detection, the scanner context and the
            // analytics properties alike.
            val settings = scanner.settingsRepository.settings.collectWithTimeout()
            val detectStartMillis = System.currentTimeMillis()
            val detections = scanner.detect(bucketResult.hashedCards, bucketResult.gameCategory, settings)
            // Only the detect call is timed: for example, a start of 1000 and an end of 1240 give
            // 240 ms.
            val detectApiMillis = System.currentTimeMillis() - detectStartMillis
            val scanFrameCaptureVariant = bucketResult.scanFrameCaptureVariant
            val pokemonBowOcrVariant = bucketResult.pokemonBowOcrVariant
            val scanCameraConfigurationVariant = bucketResult.scanCameraConfigurationVariant
            // The detector's tracker must be a NoMatchTracker, or this cast throws.
            val noMatchTracker = scanner.noMatchTracker as NoMatchTracker
            // maxByOrNull returns null for an empty list, and that choice selects the no-match
            // branch; among equal confidences the first one wins.
            val best = detections.maxByOrNull { it.confidence }
            val cardHashes = bucketResult.hashedCards.map { it.hash }
            val bucketedCardHashes = BucketedCardHashes(cardHashes)
            val gameCategory = bucketResult.gameCategory
            val activeBucketCount = bucketResult.activeBucketCount
            val detectionStartMillis = bucketResult.detectionStartMillis
            val findAndHashMillis = bucketResult.findAndHashMillis
            val scannerContext = ScannerContext(
                settings,
                gameCategory,
                bucketedCardHashes,
                CameraDetectionSource,
                activeBucketCount,
                detectionStartMillis,
                findAndHashMillis,
                detectApiMillis,
            )
            val result = if (best == null) {
                noMatchTracker.consecutiveNoMatches++
                val now = Clock.System.now()
                // After a match, lastLoggedAt is DISTANT_PAST, so this gap is then very large and
                // the 5000 ms limit passes at once.
                val millisSinceLastLog = (now - noMatchTracker.lastLoggedAt).inWholeMilliseconds
                // Report a no-match only after several misses in a row and not more often than every few seconds.
                if (noMatchTracker.consecutiveNoMatches >= 5 && millisSinceLastLog >= 5000L) {
                    // Example: on the fifth miss in a row, 6 s after the last log, an event is
                    // sent. On the fourth miss, or only 3 s after the last log, nothing is logged
                    // and the counter keeps growing.
                    val properties = buildList<AnalyticsProperty> {
                        add(BuildType())
                        add(ScanCategory(noMatchTracker.context.getString(gameCategory.displayNameRes)))
                        add(Sensitivity(settings.sensitivity.value))
                        add(PromptingProperty(settings.prompting.value))
                        add(ActiveBucketsMetric(activeBucketCount))
                        add(HashData(bucketedCardHashes.summary))
                        add(ConsecutiveNoMatchesMetric(noMatchTracker.consecutiveNoMatches))
                        add(FindAndHashDuration(findAndHashMillis))
                        add(DetectApiDuration(detectApiMillis))
                        add(IsScanSuccess("false"))
                        add(CardScanTotalDurationMetric(System.currentTimeMillis() - detectionStartMillis))
                        // The frame variant's value must be a FrameVariantValue; a leading
                        // underscore is dropped from its name, so "_X" is reported as "X".
                        add(FrameSource((scanFrameCaptureVariant.value as FrameVariantValue).name.removePrefix("_")))
                        add(ScanCandidateCount(cardHashes.size))
                        add(buildScanVariants(scanFrameCaptureVariant, scanCameraConfigurationVariant, pokemonBowOcrVariant))
                        // A never-logged tracker has no meaningful time since the last log.
                        if (noMatchTracker.lastLoggedAt != Instant.DISTANT_PAST) {
                            // Shown in seconds with one decimal: 6234 ms gives "6.2s".
                            add(TimeSinceLastLog(String.format("%.1fs", millisSinceLastLog.toDouble() / 1000L)))
                        }
                    }
                    AnalyticsTrackerHolder.Instance.logEvent(
                        AnalyticsEvent.CARD_DETECTION_NO_MATCH,
                        properties + variantProperties(scanFrameCaptureVariant, scanCameraConfigurationVariant, pokemonBowOcrVariant)
                    )
                    // Logging restarts the window: the next report needs five new misses and
                    // another 5 s from this moment.
                    noMatchTracker.lastLoggedAt = now
                    noMatchTracker.consecutiveNoMatches = 0
                }
                NoMatch
            } else {
                // A match clears the streak and the time limit, so the first report of a later
                // miss streak waits only for the count.
                noMatchTracker.lastLoggedAt = Instant.DISTANT_PAST
                noMatchTracker.consecutiveNoMatches = 0
                // The best candidate, the full detection list and the context all go to
                // resolveDetection, which builds the result.
                scanner.resolveDetection(best, scannerContext, detections, settings)
            }
            continuation.emit(result as T)
        } else {
            // Any stage other than 0 expects a List of DetectedCard and forwards whatever
            // processCandidates returns.
            continuation.emit(
                scanner.processCandidates(value as List<DetectedCard>) as T
            )
        }
    }
}
