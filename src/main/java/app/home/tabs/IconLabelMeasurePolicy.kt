/*
 * Measures the first child with layout id "icon" under the incoming constraints and the first
 * "label" child with the max width lifted. It then places both, centred horizontally, in a box as
 * wide as the max width and as tall as the two heights added together.
 */
package app.home.tabs

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints

/**
 * Stacks the "icon" child above the "label" child; the layout takes the full max width.
 */
public object IconLabelMeasurePolicy : MeasurePolicy {
    public override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val size = measurables.size
        var labelIndex = 0
        for (iconIndex in 0 until size) {
            val iconMeasurable = measurables[iconIndex]
            if (iconMeasurable.layoutId == "icon") {
                val iconPlaceable: Placeable = iconMeasurable.measure(constraints)
                // Lets the label be wider than the cell while keeping the incoming minimum width
                // and height limits.
                val labelConstraints = constraints.copy(maxWidth = Int.MAX_VALUE)
                val labelCount = measurables.size
                // The label search starts again from index 0, so a label listed before the icon is
                // still found.
                while (labelIndex < labelCount) {
                    val labelMeasurable = measurables[labelIndex]
                    if (labelMeasurable.layoutId == "label") {
                        val labelPlaceable: Placeable = labelMeasurable.measure(labelConstraints)
                        val width = constraints.maxWidth
                        // Both children are centred horizontally, the label directly below the icon.
                        return layout(width, iconPlaceable.height + labelPlaceable.height) {
                            iconPlaceable.placeRelative((width - iconPlaceable.width) / 2, 0)
                            labelPlaceable.placeRelative((width - labelPlaceable.width) / 2, iconPlaceable.height)
                        }
                    }
                    labelIndex++
                }
                // Reached when an icon exists but no child has the "label" id.
                throw NoSuchElementException("Collection contains no element matching the predicate.")
            }
        }
        // Reached when no child has the "icon" id, so the label is never looked for.
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }
}
