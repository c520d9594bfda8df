/*
 * Fades alpha to zero, and only once that finishes reports HIDDEN to the callback, if there is
 * one.
 */
package app.collection5

import androidx.compose.animation.core.Animatable

internal suspend fun resetAlphaContinuation(alpha: Animatable<Float, *>, onHidden: ((SelectionState) -> Unit)?) {
    alpha.animateTo(targetValue = 0f)
    onHidden?.invoke(SelectionState.HIDDEN)
}
