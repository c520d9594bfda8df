package app.collection.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Measure policy for the row of two markers: measures both marker placeables with the incoming
 * constraints, then places the first at [lowFraction] and the second at [marketFraction].
 */
class MarkerLayoutPolicy(
    private val lowFraction: Float,
    private val marketFraction: Float
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Each marker is measured with the layout's own constraints, so a marker may be as large
        // as the whole area.
        val placeables = measurables.map { it.measure(constraints) }
        // Needs at least two children, with the low marker first. Any further children are
        // measured but never placed.
        val lowMarker = placeables[0]
        val marketMarker = placeables[1]
        // The layout always reports the full max width and height, so it needs bounded
        // constraints. The same constraints are passed to placement so the markers use that width.
        return layout(
            constraints.maxWidth,
            constraints.maxHeight,
            placementBlock = MarkerPlacementLayout(
                lowFraction,
                constraints,
                lowMarker,
                marketFraction,
                marketMarker
            )
        )
    }
}
