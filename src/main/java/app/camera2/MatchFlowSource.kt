/*
 * Starts a new MatchCollector on each collect call, so every collection gets its own frame counter
 * and empty track list. It then forwards the resulting BucketResults to the given downstream until
 * the shared upstream completes.
 */
package app.camera2

import app.camera.DebugCropHandler
import app.detection.PotentialCardData
import app.experiment.ExperimentVariant
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

internal class MatchFlowSource(
    private val upstream: SharedFlow<PotentialCardData>,
    private val tracker: DebugCropHandler,
    private val falconVision: FalconVision,
) {
    suspend fun collect(downstream: FlowCollector<BucketResult>) {
        upstream.collect(
            MatchCollector(
                frameCounter = Ref.IntRef(),
                tracker = tracker,
                matches = ArrayList(),
                falconVision = falconVision,
                downstream = downstream,
            ),
        )
    }
}
