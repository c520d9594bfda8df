package app.camera2

import android.util.Size

/**
 * Wraps the overlay Size as a single typed value.
 */
data class ForOverlay(
    val overlay: Size
)
