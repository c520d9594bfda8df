/*
 * Suspends while the given Animatable runs a 100 ms tween to the bottom-right corner's y
 * coordinate of the CardEdges, converted to Float.
 */
package app.animation

import app.camera2.CardEdges
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

class AnimateBottomRightY(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val corner: CardEdges,
) {
    suspend fun animate() {
        animatable.animateTo(corner.bottomRight.y.toFloat(), tween(100))
    }
}
