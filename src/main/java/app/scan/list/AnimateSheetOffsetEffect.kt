/*
 * Moves the sheet's vertical offset to the anchor for its current ExpandState with a spring, once
 * the content height is known. When half expansion is allowed, a FULL state is not animated; it is
 * reported as MID through onStateChange instead.
 */
package app.scan.list

import androidx.compose.animation.core.spring
import app.bottomsheet.ExpandState
import app.bottomsheet.ScanListBottomSheetLayoutState
import kotlinx.coroutines.CoroutineScope

class AnimateSheetOffsetEffect(
  val sheetStateData: ScanListBottomSheetLayoutState,
  val skipHalfExpanded: Boolean,
  val onStateChange: (ExpandState) -> Unit
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val state = sheetStateData.sheetState
    val contentHeight = sheetStateData.contentFullHeight
    // A content height of exactly 0 means nothing has been measured yet, so the effect does
    // nothing.
    if (contentHeight != 0.0f) {
      if (!skipHalfExpanded && state == ExpandState.FULL) {
        onStateChange(ExpandState.MID)
        return
      }
      val animatable = sheetStateData.offsetY
      val stateOffset = sheetStateData.bottomSheetStateOffsets
      // Anchor offset matching the position of the state in ExpandState
      val targetValue = when (state.ordinal) {
        0 -> stateOffset.maxOffset
        1 -> stateOffset.midOffset
        2 -> stateOffset.minOffset
        else -> throw NoWhenBranchMatchedException()
      }
      animatable.animateTo(
        targetValue,
        spring(stiffness = 560.0f)
      )
    }
  }
}
