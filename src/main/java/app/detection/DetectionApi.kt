package app.detection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Card detection for the scan screen (CardDetector). The camera's analyzer results go into
 * [frameFlow] and OCR candidates into [detectionChannel]; [detectionResults] gives each outcome
 * (ConfidentDetection, PotentialDetections, or ScanResultHolder for no match), numbered in
 * emission order from 1.
 */
interface DetectionApi {
    val frameFlow: MutableSharedFlow<PotentialCardData>

    val detectionChannel: MutableSharedFlow<List<PokemonOcrCandidate>>

    val detectionResults: Flow<Pair<Long, DetectionResult>>
}
