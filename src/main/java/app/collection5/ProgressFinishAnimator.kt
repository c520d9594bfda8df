/*
 * Runs progress back to 0 over 250 ms, and does nothing when progress is exactly 0. If the bar
 * isn't visible yet, it first snaps to the current progress and turns visibility on, so the fall
 * starts from the real value and not from an old one.
 */
package app.collection5

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableState

/** Animates progress back to 0, after snapping to the current progress and turning visibility on. */
class ProgressFinishAnimator(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val progress: FloatState,
    private val visible: MutableState<Boolean>
) {
    suspend fun finish() {
        if (progress.floatValue == 0f) {
            return
        }

        if (!visible.value) {
            animatable.snapTo(progress.floatValue)
            visible.value = true
        }

        animatable.animateTo(0f, animationSpec = tween(
            durationMillis = 250,
            easing = LinearOutSlowInEasing,
        ))
    }
}
