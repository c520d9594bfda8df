package app.collection.ui

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import app.collection5.ProductItem
import app.collection5.toDimensions

/**
 * A flexible lambda that adapts its input to a two-argument action,
 * depending on the dispatch type.
 *
 * @param type The dispatch type: 0 = ProductItem, 1 = float animation scope, else pointer input change
 * @param action The downstream lambda that was adapted
 */
class DispatchingLambda(
    val type: Int,
    val action: Function2<Any?, Any?, Unit>
) : Function1<Any?, Unit> {
    /**
     * p1 is cast according to type. An argument of the wrong kind throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // After the cast, p1 is a ProductItem, so its index can be read directly.
                action((p1 as ProductItem).toDimensions(), p1.index)
            }
            1 -> {
                val scope = p1 as AnimationScope<Float, AnimationVector1D>
                // The action receives the current value and the velocity as plain floats.
                action(scope.value, Float.VectorConverter.convertFromVector(scope.velocityVector))
            }
            else -> {
                val change = p1 as PointerInputChange
                // Vertical component of the pointer's position change
                val dragAmount = change.positionChange().y
                action(change, dragAmount)
                // Consuming comes after the action and after dragAmount is read, because a
                // consumed change reports no position change. Consuming also stops other handlers
                // from acting on this drag.
                change.consume()
            }
        }
    }
}
