/*
 * Eases the value to the current progress over 250 ms, only while the bar is visible; when hidden,
 * it returns at once without calling onComplete.
 */
package app.collection5

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableState

/** Animates to the current progress value when visible, then calls [onComplete]. */
class ProgressPulseAnimator(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val onComplete: () -> Unit,
    private val visible: MutableState<Boolean>,
    private val progress: FloatState
) {
    suspend fun pulse() {
        if (!visible.value) {
            return
        }
        animatable.animateTo(
            targetValue = progress.floatValue,
            animationSpec = tween(durationMillis = 250, easing = FastOutLinearInEasing)
        )
        // This runs only after animateTo returns normally. If the animation is interrupted or
        // cancelled, animateTo throws CancellationException and onComplete is skipped.
        onComplete()
    }
}
