/*
 * Turns a scan sensitivity into a detection threshold, reading the variant from one experiment
 * flag. Under CONTROL the sensitivity value is used as it is. Under EXPERIMENT1 a per-category
 * delta is added and the sum is floored at 0.
 */
package app.detection

import app.dispatch4.IoDispatcher
import app.experiments.ExperimentVariant
import app.experiments.experiment1AdjustmentDelta
import app.experiment.ExperimentKey
import app.flags.FeatureFlagRepository
import app.flow2.collectOrDefaultOnTimeout
import app.flow2.shareInBackground
import app.settings2.FrequencyOption as ScanSensitivity
import game.category.GameCategory
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map

/**
 * Adjusts the scan detection threshold depending on the Pokemon OCR experiment variant.
 */
class ExperimentThresholdAdjuster(
    experimentSource: FeatureFlagRepository,
    ioDispatcher: IoDispatcher
) : AdjustScanDetectionThreshold {
    /**
     * The delta table is built on first use by an EXPERIMENT1 call.
     */
    private val experimentFlags = lazy {
        experiment1AdjustmentDelta()
    }

    /**
     * Values that are not an ExperimentVariant, including null, count as CONTROL; sharing starts
     * eagerly so a variant can be ready before the first call.
     */
    private val experimentState = experimentSource.observe(ExperimentKey.POKEMON_BOW_OCR, ExperimentVariant::class)
        .map { variant -> variant as? ExperimentVariant ?: ExperimentVariant.CONTROL }
        .shareInBackground(ioDispatcher, SharingStarted.Eagerly)

    override suspend fun adjustThreshold(gameCategory: GameCategory, scanSensitivity: ScanSensitivity): Int {
        // If no variant arrives in time, CONTROL applies.
        val experiment = collectOrDefaultOnTimeout(experimentState, ExperimentVariant.CONTROL)
        return when (experiment) {
            ExperimentVariant.CONTROL -> scanSensitivity.value
            ExperimentVariant.EXPERIMENT1 -> {
                val adjustmentDelta = experimentFlags.value[gameCategory] ?: 0
                val threshold = (scanSensitivity.value + adjustmentDelta)
                // A category with no delta gets 0; sensitivity 10 with delta -15 gives -5, which
                // is raised to 0.
                if (threshold < 0) 0 else threshold
            }
        }
    }

}
