/*
 * Animates the sheet offset to a given target with a spring of stiffness 560, the same stiffness
 * used when moving to a state anchor; the call suspends until the animation ends.
 */
package app.scan.list

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import kotlinx.coroutines.CoroutineScope

class ResetSheetOffsetEffect(
  val offsetAnimatable: Animatable<Float, AnimationVector1D>,
  val targetOffset: Float,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val animationSpec = spring<Float>(
      stiffness = 560f
    )
    offsetAnimatable.animateTo(
      targetOffset,
      animationSpec,
    )
  }
}
