/*
 * Paints a two-layer horizontal price bar onto a DrawScope: a full-width track first, then a
 * highlighted segment between two width fractions, both drawn on the vertical centre line. For
 * example, a 200px-wide canvas with fractions 0.25 and 0.75 gives a segment from x=50 to x=150.
 */
package app.collection.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/**
 * DrawScope lambda that draws a full-width bar in [colorLowBar] and, on top of it, the segment
 * between [lowFraction] and [marketFraction] of the width in [colorMarketBar].
 */
class PriceBarDrawer(
    private val lowFraction: Float,
    private val marketFraction: Float,
    private val colorLowBar: Color,
    private val colorMarketBar: Color
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // The fractions are not clamped, so values outside 0 to 1 put the segment ends beyond the
        // canvas edges.
        val lowBarEndX = scope.size.width * lowFraction
        val marketBarEndX = scope.size.width * marketFraction
        val yCenter = scope.size.height / 2f
        // Both lines share this 4dp stroke, converted to pixels with the scope's density, and the
        // round caps extend each end by half the stroke.
        val strokeWidth = 4.dp
        scope.drawLine(
            color = colorLowBar,
            start = Offset(0f, yCenter),
            end = Offset(scope.size.width, yCenter),
            strokeWidth = with(scope) { strokeWidth.toPx() },
            cap = StrokeCap.Round
        )
        // Drawn second, so it paints over the track wherever the two overlap.
        scope.drawLine(
            color = colorMarketBar,
            start = Offset(lowBarEndX, yCenter),
            end = Offset(marketBarEndX, yCenter),
            strokeWidth = with(scope) { strokeWidth.toPx() },
            cap = StrokeCap.Round
        )
    }
}
