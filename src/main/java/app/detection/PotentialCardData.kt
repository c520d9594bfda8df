/*
 * Bundles one potential card from the scanner with its game category and the three experiment
 * variants active when it was scanned.
 */
package app.detection

import app.camera2.PotentialCard
import app.experiment.ExperimentVariant
import game.category.GameCategory

data class PotentialCardData(
    val gameCategory: GameCategory,
    val scanResult: PotentialCard,
    val scanFrameVariant: ExperimentVariant,
    val scanCameraConfigurationVariant: ExperimentVariant,
    val pokemonBowOcrVariant: ExperimentVariant,
)
