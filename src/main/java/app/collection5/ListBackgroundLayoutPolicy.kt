/*
 * Measures each list view-mode child and the single background child at one fixed slot size. It
 * lays the view-mode children out in a row, and places the background at the animatable's value
 * times the slot width, so a fractional value leaves it between two slots.
 */
package app.collection5

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import kotlin.math.roundToInt

class ListBackgroundLayoutPolicy(
    private val width: Dp,
    private val height: Dp,
    private val scrollAnimatable: Animatable<Float, AnimationVector1D>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val widthPx = width.roundToPx()
        val heightPx = height.roundToPx()
        // Checked first because Constraints cannot be built with negative bounds.
        require(heightPx >= 0 && widthPx >= 0) { "width and height must be >= 0" }
        val fixedConstraints = Constraints(
            minWidth = widthPx,
            maxWidth = widthPx,
            minHeight = heightPx,
            maxHeight = heightPx,
        )
        val placeables = measurables
            .filter { it.layoutId == ViewModeSelectorLayoutId.LIST_VIEW_MODE }
            .map { it.measure(fixedConstraints) }

        // first throws when no child has the BACKGROUND layout id, so one must be supplied.
        val background = measurables
            .first { it.layoutId == ViewModeSelectorLayoutId.BACKGROUND }
            .measure(constraints = fixedConstraints)

        // The width grows with the slot count: three slots of 48 px give 144 px, and a value of
        // 1.5 puts the background at x = 72.
        return layout(
            width = widthPx * placeables.size,
            height = heightPx,
        ) {
            // The background follows the animated index across the fixed-width slots.
            background.placeRelative(x = (scrollAnimatable.value * widthPx).roundToInt(), y = 0)
            placeables.forEachIndexed { index, placeable ->
                placeable.placeRelative(x = index * widthPx, y = 0)
            }
        }
    }
}
