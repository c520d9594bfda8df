package app.collection5

import androidx.compose.animation.core.Animatable

// Animates the value back to zero when auto-hide is on and it is not already there.
internal suspend fun selectionHideContinuation(
    autoHide: Boolean,
    alpha: Animatable<Float, *>,
    onHidden: ((SelectionState) -> Unit)?
) {
    // Skipping when alpha is already zero keeps onHidden from firing twice.
    if (!autoHide || alpha.value == 0f) return
    alpha.animateTo(0f)
    onHidden?.invoke(SelectionState.HIDDEN)
}
