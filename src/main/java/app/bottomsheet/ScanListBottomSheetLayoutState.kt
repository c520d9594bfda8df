package app.bottomsheet

import app.animation.AnimationState

/**
 * Snapshot of sheet expand state, animated vertical offset and full content height.
 */
data class ScanListBottomSheetLayoutState(
    val sheetState: ExpandState,
    val offsetY: AnimationState,
    val contentFullHeight: Float,
    val bottomSheetStateOffsets: PointerState,
)
