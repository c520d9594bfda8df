/*
 * Bundles the bottom sheet's layout inputs: its ExpandState, an animatable vertical offset, the
 * content's full height, and the PointerState offsets.
 */
package app.bottomsheet

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

data class ScanListBottomSheetLayoutState(
    val sheetState: ExpandState,
    val offsetY: Animatable<Float, AnimationVector1D>,
    val contentFullHeight: Float,
    val bottomSheetStateOffsets: PointerState,
)
