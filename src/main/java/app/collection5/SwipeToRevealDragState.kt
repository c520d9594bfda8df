/*
 * Holds reveal amounts and callbacks for the start and end sides.
 */
package app.collection5

data class SwipeToRevealDragState(
    val startRevealAmount: Float,
    val endRevealAmount: Float,
    val onRevealStart: () -> Unit,
    val onRevealEnd: () -> Unit
)
