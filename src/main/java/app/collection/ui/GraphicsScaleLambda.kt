/*
 * Implements one lambda whose behaviour is picked by variant: variant 1 records a padding entry of
 * value dp in inspector info, and every other variant shrinks a graphics layer by a factor
 * interpolated from value.
 */
package app.collection.ui

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.util.lerp
import app.theme.AppShapes

/**
 * Scales a graphics layer by [value] (variants 0 and 2) or describes a padding of [value] dp (variant 1).
 */
class GraphicsScaleLambda(
    val variant: Int,
    val value: Float,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                val scope = p1 as GraphicsLayerScope
                // Value 0 keeps scale 1, value 1 gives 0.82 and value 0.5 gives 0.91; multiplying
                // keeps any scale already set on the layer. The else branch does the same with a
                // 0.75 floor, so value 0.5 gives 0.875 there.
                val scale = lerp(1.0f, 0.82f, value)
                scope.scaleX = scope.scaleX * scale
                scope.scaleY = scope.scaleY * scale
                scope.clip = true
                scope.shape = AppShapes.imageShape
            }
            1 -> {
                val info = p1 as InspectorInfo
                info.name = "padding"
                info.value = Dp(value)
            }
            else -> {
                val scope = p1 as GraphicsLayerScope
                val scale = lerp(1.0f, 0.75f, value)
                scope.scaleX = scope.scaleX * scale
                scope.scaleY = scope.scaleY * scale
            }
        }
    }
}
