package app.experiment

import app.variant.VariantSource

/**
 * An experiment's assigned value (decoded to the experiment's value type) and where the
 * assignment came from; the scan pipeline carries the scan experiments' variants with each
 * detection so its analytics can tell results apart by variant.
 */
data class ExperimentVariant(
    val assignmentSource: VariantSource,
    val value: Any?,
)
