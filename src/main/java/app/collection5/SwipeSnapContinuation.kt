package app.collection5

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.FloatState

// Settles the offset on the open side, the close side or at rest, depending on how far it was dragged.
suspend fun swipeSnapContinuation(
    offset: Animatable<Float, AnimationVector1D>,
    openOffset: Float,
    closeOffset: Float,
    onStateChange: ((SelectionState) -> Unit)?,
    anchorStart: FloatState,
    anchorEnd: FloatState
) {
    // Both anchors are positive distances. With both at 80, offset 100 opens, -90 closes, and 50
    // returns to rest.
    val target = when {
        offset.value >= anchorStart.floatValue -> openOffset
        offset.value <= -anchorEnd.floatValue -> -closeOffset
        else -> 0f
    }
    // Reported before the animation starts, not when it ends.
    onStateChange?.invoke(if (target == 0f) SelectionState.HIDDEN else SelectionState.PRESENTED)
    offset.animateTo(target, tween(durationMillis = 300, easing = LinearEasing))
}
