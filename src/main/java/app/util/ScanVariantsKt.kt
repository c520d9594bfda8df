/*
 * Turns three experiment assignments into six analytics entries, two per experiment: the variant
 * value followed by its assignment source. The list order is fixed: frame capture, then camera
 * configuration, then the OCR integration experiment.
 */
package app.util

import analytics.events2.CameraOptimizationsAssignmentSource
import analytics.events2.CameraOptimizationsVariant
import analytics.events2.MobileScanAssignmentSource
import analytics.events2.MobileScanBowOcrIntegration
import analytics.events2.ScanVariant
import app.experiment.ExperimentVariant

public fun buildScanVariants(
    scanFrameCaptureVariant: ExperimentVariant,
    scanCameraConfigurationVariant: ExperimentVariant,
    pokemonBowOcrVariant: ExperimentVariant
): List<Any> = buildList<Any>(capacity = 8) {
    // Each experiment's value is cast to its expected value type. An experiment carrying a
    // different value type throws ClassCastException while the list is being built.
    add(
        element =
            ScanVariant(
                value =
                    (scanFrameCaptureVariant.value as ScanFrameCaptureValue).variant
            ),
    )
    // Each assignment source passes through toAssignmentSource to become the analytics form used
    // by its event.
    add(
        element =
            ScanVariant.AssignmentSource(
                value =
                    toAssignmentSource(scanFrameCaptureVariant.assignmentSource)
            ),
    )
    add(
        element =
            CameraOptimizationsVariant(
                value =
                    (scanCameraConfigurationVariant.value as CameraConfigValue).variant
            ),
    )
    add(
        element =
            CameraOptimizationsAssignmentSource(
                value =
                    toAssignmentSource(scanCameraConfigurationVariant.assignmentSource)
            ),
    )
    add(
        element =
            MobileScanBowOcrIntegration(
                value =
                    (pokemonBowOcrVariant.value as PokemonBowOcrValue).variant
            ),
    )
    add(
        element =
            MobileScanAssignmentSource(
                value =
                    toAssignmentSource(pokemonBowOcrVariant.assignmentSource)
            ),
    )
}
