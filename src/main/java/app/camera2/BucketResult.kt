package app.camera2

import app.experiment.ExperimentVariant
import game.category.GameCategory

/**
 * Records the experiment variants in effect with the matches, so results can be told apart by
 * variant.
 */
internal data class BucketResult(
    /** Hash matches found for this bucket. */
    val cardHashMatches: List<CardHashMatch>,
    /** Game category of this bucket. */
    val gameCategory: GameCategory,
    val activeBucketCount: Int,
    val scanFrameCaptureVariant: ExperimentVariant,
    val scanCameraConfigurationVariant: ExperimentVariant,
    val pokemonBowOcrVariant: ExperimentVariant,
    val findAndHashMillis: Long,
    val detectionStartMillis: Long,
)
