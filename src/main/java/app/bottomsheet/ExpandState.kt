package app.bottomsheet

/**
 * Stops of the scan-list bottom sheet; the ordinal picks the anchor offset (0 max, 1 mid, 2 min).
 */
enum class ExpandState { MINIMAL, MID, FULL }
