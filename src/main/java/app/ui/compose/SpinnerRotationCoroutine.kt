/*
 * Turns the expanded flag into a spinner angle, 45 degrees when open and 0 when closed, and
 * animates to it only when rotation is enabled.
 */
package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState

internal suspend fun SpinnerRotationCoroutine(
  shouldAnimateRotation: Boolean,
  rotationAnimatable: Animatable<Float, AnimationVector1D>,
  isDropdownExpanded: MutableState<Boolean>,
) {
  if (shouldAnimateRotation) {
    val targetRotation = if (isDropdownExpanded.value) 45f else 0f
    rotationAnimatable.animateTo(targetRotation)
  }
}
