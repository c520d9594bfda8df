/*
 * Composable that draws the sheet panel aligned to the bottom of the parent box, shifted by the
 * shared offsetY animatable, with the content inside it. Drag gestures go to a PointerInputHandler
 * built from the anchor offsets, offsetY, the scope and the callbacks, so dragging changes offsetY
 * and the offset lambda moves the panel. ScanPreviewContent is emitted after the panel, so it
 * draws above it in the parent box.
 */
package app.scan.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import app.bottomsheet.ExpandState
import app.bottomsheet.ScanListBottomSheetLayoutState
import app.theme.DialogColors
import app.theme.DialogShape
import com.lannotec.lannotec.core.testTag
import com.lannotec.lannotec.scan.list.ScanListScreenTestTag
import kotlinx.coroutines.CoroutineScope
import kotlin.math.roundToInt

class LoadingOverlayContent(
  val sheetState: ScanListBottomSheetLayoutState,
  val sheetIndex: Int,
  val scope: CoroutineScope,
  val density: Density,
  val keyboardController: SoftwareKeyboardController?,
  val onDismiss: () -> Unit,
  val onStateChange: (ExpandState) -> Unit,
  val isFullyOpen: State<Boolean>,
  val content: @Composable BoxScope.() -> Unit,
) {

  @Composable
  operator fun invoke(boxScope: BoxScope) {
    // align is an extension on BoxScope, so it needs the caller's box scope as receiver.
    val alignedModifier = with(boxScope) {
      Modifier.fillMaxSize().align(Alignment.BottomCenter)
    }

    val state = sheetState
    val idx = sheetIndex
    // offsetY is read inside the lambda, so sheet moves are applied at placement without
    // recomposition. y is the rounded offset, e.g. 120.6 gives 121.
    val offsetLambda: Density.() -> IntOffset = remember(state, idx) {
      { IntOffset(x = 0, y = state.offsetY.value.roundToInt()) }
    }
    val offsetModifier = alignedModifier.offset(offsetLambda)

    val offsets = sheetState.bottomSheetStateOffsets
    val offsetY = sheetState.offsetY
    // Keyed on the controller so the callback is rebuilt when the controller changes; a null
    // controller makes it do nothing.
    val hideKeyboard: () -> Unit = remember(keyboardController) {
      { keyboardController?.hide() }
    }
    // Created once, it reads isFullyOpen.value at call time, so the handler sees the current open
    // state without being rebuilt.
    val fullyOpenProvider: () -> Boolean = remember {
      { isFullyOpen.value }
    }

    // Modifier order matters: pointerInput comes before navigationBarsPadding, so the touch area
    // includes the inset, while the background is drawn inside the padded area with the sheet
    // shape.
    val draggable = offsetModifier
      .pointerInput(
        Unit,
        PointerInputHandler(
          offsets,
          fullyOpenProvider,
          hideKeyboard,
          offsetY,
          scope,
          onDismiss,
          onStateChange,
          density,
        )
      )
      .navigationBarsPadding()
      .background(DialogColors.SheetBackground, DialogShape.BottomSheet)
      .testTag(ScanListScreenTestTag.Draggable.BottomSheet)
    Box(modifier = draggable) {
      content()
    }
    ScanPreviewContent(boxScope)
  }
}
