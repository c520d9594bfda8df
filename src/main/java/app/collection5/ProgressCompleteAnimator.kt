/*
 * Settles progress when it ends. If the animated value is already past threshold, it only sets
 * visible to true and keeps the value. Otherwise it animates down to 0 over 250 ms. For example,
 * with threshold 0.9, a value of 0.95 stays shown.
 */
package app.collection5

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

/**
 * Marks progress visible if it's beyond [threshold], else animates it back to 0.
 */
class ProgressCompleteAnimator(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val threshold: Float,
    private val visible: MutableState<Boolean>
) {
    suspend fun complete() {
            if (animatable.value > threshold) {
                visible.value = true
                return
            }
            animatable.animateTo(0f, animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing))
    }
}
