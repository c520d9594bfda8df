/*
 * Turns one MutableState into a single-argument callback whose behaviour is set by kind, an
 * integer fixed at construction. Most kinds store the argument, or a value built from it, in the
 * state and return Unit. Kinds 3 and 12 call a function held in the state, and kind 14 returns a
 * new AnimationDisposable over it. Kind 20 and the else branch copy a ZoomTransform from the state
 * onto the receiver they are given. Casts are unchecked, so an argument of the wrong type makes
 * the cast throw.
 */
package app.collection2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.animation.AnimationDisposable
import app.collection3.CollectionId
import app.collection3.ProductKey
import app.collections4.CollectionListAction
import app.collections4.CollectionSelected
import app.collections4.Selected
import app.collection5.ProductItem
import app.products.toDimensions
import app.collection2.QuantityPicker
import app.flow2.ScrollDirection
import app.ui.gestures.ZoomTransform
import app.ui.gestures.zoomScale
import app.ui.state.ValueChoice

/**
 * Callback bound to [state]; [kind] selects how the argument is applied to it.
 */
class StateSetterAction(
    val state: MutableState<Any?>,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                state.value = value as ProductKey
                return Unit
            }
            1 -> {
                val selected = value as Boolean
                state.value = selected
                return Unit
            }
            2 -> {
                val loggedIn = value as Boolean
                state.value = loggedIn
                return Unit
            }
            3 -> {
                val numValue = value as Float
                @Suppress("UNCHECKED_CAST")
                val setter = state.value as (Float) -> Float
                // Kind 3 returns the stored function's result, so the caller gets the transformed
                // Float back.
                return setter(numValue)
            }
            4 -> {
                // Scrolling up stores true, and scrolling down stores false.
                when (value as ScrollDirection) {
                    ScrollDirection.UP -> {
                        state.value = true
                    }
                    ScrollDirection.DOWN -> {
                        state.value = false
                    }
                }
                return Unit
            }
            5 -> {
                val product = value as ProductItem
                // The picker is built from the product's dimensions and its total quantity at the
                // time of the call.
                state.value = QuantityPicker(product.toDimensions(), product.totalQuantity)
                return Unit
            }
            6 -> {
                state.value = CollectionListAction(value as CollectionId)
                return Unit
            }
            7 -> {
                state.value = CollectionSelected(value as CollectionId)
                return Unit
            }
            8 -> {
                state.value = Selected(value as Int)
                return Unit
            }
            9 -> {
                state.value = value
                return Unit
            }
            10 -> {
                val holder = value as ValueChoice
                // The stored value is holder.second when useSecond is set, and holder.first
                // otherwise.
                state.value = if (holder.useSecond) {
                    holder.second
                } else {
                    holder.first
                }
                return Unit
            }
            11 -> {
                if (state != null) {
                    state.value = value as List<*>
                }
                return Unit
            }
            12 -> {
                @Suppress("UNCHECKED_CAST")
                (state.value as (Any?) -> Any?).invoke(value)
                return Unit
            }
            13 -> {
                state.value = value as Boolean
                return Unit
            }
            14 -> {
                // Kind 14 ignores the argument and leaves the state unchanged.
                return AnimationDisposable(16, state)
            }
            15 -> {
                state.value = value
                return Unit
            }
            16 -> {
                state.value = value
                return Unit
            }
            17 -> {
                // Kinds 17 and 18 ignore the argument and reset the state to false.
                state.value = false
                return Unit
            }
            18 -> {
                state.value = false
                return Unit
            }
            19 -> {
                state.value = value
                return Unit
            }
            20 -> {
                val receiver = value as SemanticsPropertyReceiver
                // The state must already hold a ZoomTransform. Its scale is exposed as the
                // zoomScale semantics property.
                receiver.zoomScale = (state.value as ZoomTransform).scale
                return Unit
            }
            else -> {
                // This branch covers kind 21 and above and any negative kind. Example: scale 2
                // with offset (10, -5) sets both scales to 2, translationX to 10 and translationY
                // to -5.
                val transformState = value as GraphicsLayerScope
                transformState.scaleX = (state.value as ZoomTransform).scale
                transformState.scaleY = (state.value as ZoomTransform).scale
                transformState.translationX = (state.value as ZoomTransform).offset.x
                transformState.translationY = (state.value as ZoomTransform).offset.y
                return Unit
            }
        }
    }
}
