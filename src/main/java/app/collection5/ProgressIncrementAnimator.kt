/*
 * Shifts progress by delta at once, with no animation. A result below 0 becomes 0; for example,
 * 0.2 plus -0.5 gives 0.
 */
package app.collection5

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/** Adds delta to current progress; clamps at 0; snaps. */
class ProgressIncrementAnimator(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val delta: Float
) {
    suspend fun increment() {
        animatable.snapTo((animatable.value + delta).let { if (it < 0f) 0f else it })
    }
}
