/*
 * Groups incoming detections into tracks of similar card hashes and emits a BucketResult when a
 * track first reaches two matches. Each value raises the shared frame counter and becomes a
 * CardHashMatch with that frame index. The first track whose newest match comes from another frame
 * and scores at least 90000 in detailedSimilarity takes it; if none does, a new track starts.
 * Afterwards every track whose newest match is not from the current frame is removed, so exactly
 * one track remains after each value.
 */
package app.camera2

import app.camera.DebugCropHandler
import app.detection.PotentialCardData
import app.experiment.ExperimentVariant
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.internal.toImmutableList

/**
 * [FlowCollector] that groups detected cards into tracks of matching hashes and
 * emits a [BucketResult] once a track has collected two matches.
 */
internal class MatchCollector(
    private val frameCounter: Ref.IntRef,
    private val tracker: DebugCropHandler,
    private val matches: ArrayList<MatchTrack>,
    private val falconVision: FalconVision,
    private val downstream: FlowCollector<BucketResult>,
) : FlowCollector<PotentialCardData> {

    override suspend fun emit(value: PotentialCardData) {
        val scanResult = value
        val gameCategory = scanResult.gameCategory
        val detectedCard = scanResult.scanResult
        val onCardDetected = scanResult.scanFrameVariant
        val onNewBucket = scanResult.scanCameraConfigurationVariant
        val onFinished = scanResult.pokemonBowOcrVariant
        // Incremented before the match is built, so the first detection gets frame index 1.
        ++frameCounter.element
        val match = CardHashMatch(
            detectedCard.hash,
            frameCounter.element,
            detectedCard.findAndHashMillis,
            detectedCard.detectionStartMillis,
        )
        // The loop stops at the first track that accepts the match.
        for (track in matches) {
            val bestMatch = track.getBestMatch()
            // A track takes the match unless it already holds this frame or its best hash is too dissimilar.
            if (bestMatch != null &&
                (match.frameIndex == bestMatch.frameIndex ||
                    falconVision.detailedSimilarity(match.hash.bytes, bestMatch.hash.bytes) < 90000)
            ) {
                continue
            }
            track.matches.add(match)
            // Testing for exactly two makes a track emit once; later matches grow it without
            // emitting again.
            if (track.matches.size == 2) {
                val emptyMatches = track.matches.toImmutableList()
                // Timing fields come from the track's oldest match, since matches keep insertion
                // order.
                val holder = emptyMatches.firstOrNull()
                val holderFrameIndex = holder?.findAndHashMillis ?: 0L
                val successThen = holder?.detectionStartMillis ?: 0L
                downstream.emit(
                    value = BucketResult(
                        cardHashMatches = emptyMatches,
                        gameCategory = gameCategory,
                        activeBucketCount = matches.size,
                        scanFrameCaptureVariant = onCardDetected,
                        scanCameraConfigurationVariant = onNewBucket,
                        pokemonBowOcrVariant = onFinished,
                        findAndHashMillis = holderFrameIndex,
                        detectionStartMillis = successThen,
                    ),
                )
            }
            // Only the track just extended keeps the current frame index as its newest, so all
            // other tracks are dropped.
            matches.removeAll { it.getBestMatch()?.frameIndex != frameCounter.element }
            return
        }
        // Reached when the list is empty or every track rejected the match.
        matches.add(MatchTrack(match))
        matches.removeAll { it.getBestMatch()?.frameIndex != frameCounter.element }
    }
}
