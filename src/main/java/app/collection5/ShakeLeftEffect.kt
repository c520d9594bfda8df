/*
 * Moves shakeOffset linearly to -offsetPx over 15 * 20 = 300 ms. Once animateTo returns, it
 * reports SelectionState.PRESENTED to the optional callback. A zero or negative offset skips both
 * the animation and the callback.
 */
package app.collection5

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

suspend fun ShakeLeftEffect(
    offsetPx: Float,
    shakeOffset: Animatable<Float, AnimationVector1D>,
    onAnimationFinished: ((SelectionState) -> Unit)?
) {
    if (offsetPx > 0f) {
        shakeOffset.animateTo(
            targetValue = -offsetPx,
            animationSpec = tween(
                durationMillis = 15 * 20,
                easing = LinearEasing
            )
        )
        onAnimationFinished?.invoke(SelectionState.PRESENTED)
    }
}
