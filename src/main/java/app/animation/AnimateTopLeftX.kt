package app.animation

import app.camera2.CardEdges
import motion.AnimationState
import motion.tween

/**
 * Drives the given animation state to one coordinate of the card edges.
 */
class AnimateTopLeftX(
    private val animatable: AnimationState,
    private val corner: CardEdges,
) {
    /**
     * Suspends until the tween(100) animation ends or is interrupted.
     */
    suspend fun animate() {
        animatable.animateTo(corner.topLeft.x, tween(100))
    }
}
