package app.bottomsheet

/**
 * Anchor offsets of the scan-list bottom sheet: minOffset when full, midOffset half way, maxOffset
 * when minimal.
 */
data class PointerState(val minOffset: Float, val midOffset: Float, val maxOffset: Float)
