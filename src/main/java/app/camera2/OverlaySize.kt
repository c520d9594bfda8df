package app.camera2

import android.util.Size

/**
 * How FalconImageAnalyzer maps a card's corners: to the overlay's coordinates ([ForOverlay]) or
 * not at all ([NoEdgesMapping], the corners stay in frame coordinates).
 */
sealed interface OverlaySize

data object NoEdgesMapping : OverlaySize

/**
 * Wraps the overlay Size as a single typed value.
 */
data class ForOverlay(
    val overlay: Size
) : OverlaySize
