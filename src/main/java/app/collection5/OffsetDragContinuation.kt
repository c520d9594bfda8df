/*
 * Moves a drag offset instantly by each delta, clamped between two bounds.
 */
package app.collection5

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

suspend fun offsetDragContinuation(
    offset: Animatable<Float, AnimationVector1D>,
    dragDelta: Float,
    minOffset: Float,
    maxOffset: Float
) {
    // The lower bound is negated, so minOffset is a magnitude: value 10, delta -50 and minOffset
    // 30 give -30.
    offset.snapTo((offset.value + dragDelta).coerceIn(-minOffset, maxOffset))
}
