/*
 * Lays out a row of option children tagged by layoutId, an optional trailing child, and a required
 * background indicator. Options and trailing are measured first. Their tallest height sets the row
 * height, and their widths plus spacing and edge padding set its width. The option x positions and
 * widths are written into layoutState on every pass. The indicator is then measured and placed
 * using the width and offset Animatables of the state.
 */
package app.layout

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId

class OptionsMeasurePolicy(
    private val spacingDp: Dp,
    private val edgePaddingDp: Dp,
    private val layoutState: MutableState<LayoutMeasurements>,
    private val state: MultiSelectorStateImpl,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Convert spacing from Dp to pixels
        val spacing = spacingDp.roundToPx()
        // Edge padding is added on both sides of the width and is also the x of the first option.
        val edgePadding = edgePaddingDp.roundToPx()

        // Separate measurables by role
        val backgroundMeasurable = measurables.firstOrNull { it.layoutId == SelectorSlot.BACKGROUND }
        // Options keep the order in which they appear in measurables.
        val orderedOptions = measurables
            .filter { it.layoutId == SelectorSlot.OPTION }

        // Measure all content elements
        val trailingMeasurable = measurables.firstOrNull { it.layoutId == SelectorSlot.TRAILING }
        // Only maximums are passed, so each child gets a minimum of 0 in both axes and the
        // incoming minimums are dropped.
        val optionPlaceables = orderedOptions.map { measurable ->
            measurable.measure(
                constraints = Constraints(
                    maxWidth = constraints.maxWidth,
                    maxHeight = constraints.maxHeight,
                ),
            )
        }
        val trailingPlaceable = trailingMeasurable?.measure(
            constraints = Constraints(
                maxWidth = constraints.maxWidth,
                maxHeight = constraints.maxHeight,
            ),
        )

        // Find maximum height among all content elements
        val maxContentHeight = optionPlaceables.maxOf { it.height } .coerceAtLeast(trailingPlaceable?.height ?: 0)

        // Calculate total dimensions
        val totalOptionsWidth = optionPlaceables.sumOf { it.width }
        // There are n-1 gaps between n options. maxOf above throws on an empty list, so at least
        // one option must be present by this point.
        val totalSpacing = optionPlaceables.lastIndex * spacing
        val trailingWidth = trailingPlaceable?.let { it.width + spacing } ?: 0
        // Example: widths 40 and 60, spacing 8, edge padding 4 and trailing 20 give 100 + 8 + 28 +
        // 8 = 144.
        val calculatedWidth = totalOptionsWidth + totalSpacing + trailingWidth + (2 * edgePadding)
        // The width is not clamped to constraints.maxWidth, so the layout can be wider than the
        // space offered.
        val layoutWidth = calculatedWidth
        val layoutHeight = maxContentHeight

        // Calculate positions and sizes; the last position is where the trailing element starts
        val optionXState = optionPlaceables.runningFold(edgePadding) { x, placeable ->
            x + placeable.width + spacing
        }
        // runningFold gives n+1 positions. With the example above they are 4, 52 and 120. The last
        // one, 120, already includes the spacing after the final option.
        val optionWidthState = optionPlaceables.mapTo(ArrayList(optionPlaceables.size)) { it.width }
        // Writing here during measure lets readers of layoutState see the positions and widths
        // from the latest pass.
        layoutState.value = LayoutMeasurements(
            optionPositions = optionXState,
            optionWidths = optionWidthState,
        )

        // The indicator background is required
        backgroundMeasurable ?: throw NoSuchElementException("Collection contains no element matching the predicate.")

        // Size the indicator with the animated width
        val indicatorWidth = state.widthAnimatable.value.toInt()
        // The indicator is as tall as the content. Its width is the animated value cut to an int.
        val indicatorHeight = maxContentHeight

        // Create the background placeable directly
        val backgroundPlaceable = backgroundMeasurable.measure(
            constraints = Constraints.fixed(
                width = indicatorWidth,
                height = indicatorHeight,
            ),
        )

        // Layout all elements
        return layout(
            width = layoutWidth,
            height = layoutHeight,
        ) {
            // Position the indicator background using animated value
            val indicatorX = state.offsetAnimatable.value.toInt()
            // The background is placed before the options, so it is drawn beneath them.
            backgroundPlaceable.place(
                x = indicatorX,
                y = 0,
            )

            // Position each content element
            optionPlaceables.forEachIndexed { index, placeable ->
                val x = optionXState[index]
                // This centers the child vertically. For example, a row height of 48 and a child
                // height of 40 give y = 4.
                val y = (maxContentHeight - placeable.height) / 2
                placeable.place(
                    x = x,
                    y = y,
                )
            }

            // Position trailing element if it exists
            trailingPlaceable?.let { placeable ->
                val x = optionXState.lastOrNull() ?: edgePadding
                // runningFold always includes its start value, so the list is never empty and the
                // trailing child lands after the last option's spacing.
                val y = (maxContentHeight - placeable.height) / 2
                placeable.place(
                    x = x,
                    y = y,
                )
            }
        }
    }
}
