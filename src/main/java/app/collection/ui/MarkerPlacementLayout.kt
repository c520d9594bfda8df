package app.collection.ui

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

/**
 * Placement lambda for markers: centers the low-price marker horizontally at [lowFraction] of
 * maxWidth and the market-price marker at [marketFraction], both placed 1.5dp from the top.
 */
class MarkerPlacementLayout(
    private val lowFraction: Float,
    private val constraints: Constraints,
    private val lowMarker: Placeable,
    private val marketFraction: Float,
    private val marketMarker: Placeable
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        val maxWidth = constraints.maxWidth
        // Centers the marker on the fraction point. For example, maxWidth 300, lowFraction 0.5 and
        // a 20px marker give x = 150 − 10 = 140. toInt truncates toward zero.
        val xLow = (maxWidth * lowFraction).toInt() - lowMarker.width / 2
        // The same top offset is used for both markers. For example, at density 2 this is 3px.
        val yCenter = with(scope) { 1.5.dp.roundToPx() }
        with(scope) { lowMarker.place(xLow, yCenter, 0f) }
        val maxWidthM = constraints.maxWidth
        val xMarket = (maxWidthM * marketFraction).toInt() - marketMarker.width / 2
        // Both markers use zIndex 0, so where they overlap the market marker, placed later, draws
        // on top.
        with(scope) { marketMarker.place(xMarket, yCenter, 0f) }
    }
}
