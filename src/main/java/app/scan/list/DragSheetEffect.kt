/*
 * Applies one drag step to the sheet offset: it adds delta to the current value, clamps the result
 * between an upper anchor and maxOffset, and snaps there without animation.
 */
package app.scan.list

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import app.bottomsheet.PointerState
import kotlinx.coroutines.CoroutineScope

class DragSheetEffect(
  val anchors: PointerState,
  val isFullyOpen: () -> Boolean,
  val offsetAnimatable: Animatable<Float, AnimationVector1D>,
  val delta: Float,
  val onAnchorChanged: () -> Unit
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val maxDistance = if (isFullyOpen()) {
      anchors.minOffset
    } else {
      anchors.midOffset
    }
    var newValue = offsetAnimatable.value + delta
    // The lower bound is minOffset when fully open and midOffset otherwise; e.g. with max 800 and
    // mid 400, value 420 plus delta -50 gives 370, which is clamped to 400.
    newValue = (newValue).coerceIn(
      minimumValue = maxDistance,
      maximumValue = anchors.maxOffset
    )
    val currentValue = offsetAnimatable.value
    // Not called when clamping leaves the value unchanged, as when dragging past a bound.
    if (newValue != currentValue) {
      onAnchorChanged()
    }
    offsetAnimatable.snapTo(newValue)
  }
}
