package app.backnav

import com.arkivanov.essenty.backhandler.BackEvent.SwipeEdge

/**
 * Data class representing a back event
 * 
 * @param progress The progress of the back gesture (0-1)
 * @param swipeEdge The edge from which the swipe started
 * @param touchX The X coordinate of the touch
 * @param touchY The Y coordinate of the touch
 */
data class BackEvent(
    val progress: Float,
    val swipeEdge: SwipeEdge,
    val touchX: Float,
    val touchY: Float
) {
    init {
        // Progress outside 0..1 fails here with IllegalArgumentException, so 1.5 or -0.1 can never
        // be constructed.
        require(progress in 0f..1f) { "The 'progress' argument must be between 0 and 1 (both inclusive)" }
    }
}
