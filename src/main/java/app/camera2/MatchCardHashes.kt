package app.camera2

import app.camera.DebugCropHandler
import app.detection.PotentialCardData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flow

/**
 * Groups the camera's potential cards into tracks of similar hashes (MatchFlowSource) and emits a
 * bucket each time a track holds two of them.
 */
internal fun SharedFlow<PotentialCardData>.matchCardHashes(
    falconVision: FalconVision,
    debugInterceptor: DebugCropHandler,
): Flow<BucketResult> = flow {
    MatchFlowSource(this@matchCardHashes, debugInterceptor, falconVision).collect(this)
}
