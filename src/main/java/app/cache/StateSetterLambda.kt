/*
 * Writes into a shared MutableState from a two-argument callback, with kind picking the
 * conversion. A product key and quantity become a QuantityPicker. Two rectangles become a
 * TransformOrigin. An action with a product becomes a product key or null.
 */
package app.cache

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.IntRect
import app.collection3.ProductKey
import app.collection5.CollectionAction
import app.collection5.ProductItem
import app.collection5.toProductKey
import kotlin.math.max
import kotlin.math.min

/**
 * Two-argument callbacks that write their result into a mutable state.
 */
class StateSetterLambda(
    val state: MutableState<Any?>,
    val kind: Int
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val id = p1 as ProductKey
                val quantity = p2 as Int
                state.value = QuantityPicker(id, quantity)
            }
            1 -> {
                val anchorBounds = p1 as IntRect
                val menuBounds = p2 as IntRect
                // Pivot at the centre of the menu's overlap with the anchor, as a fraction of the menu size
                var pivotY = 1.0f
                val pivotX: Float
                // Example: an anchor spanning 0..100 and a menu spanning 50..250 (width 200)
                // overlap on 50..100. The centre is 75, which is 25 from the menu's left edge, so
                // pivotX = 25/200 = 0.125. A menu entirely right of the anchor gets 0, and one
                // entirely left of it gets 1.
                if (menuBounds.left < anchorBounds.right) {
                    if (menuBounds.right <= anchorBounds.left) {
                        pivotX = 1.0f
                    } else if (menuBounds.width != 0) {
                        val start = max(anchorBounds.left, menuBounds.left)
                        // The midpoint is computed in integers before conversion, so an odd sum
                        // drops half a pixel.
                        pivotX = ((min(anchorBounds.right, menuBounds.right) + start) / 2 - menuBounds.left).toFloat() /
                            menuBounds.width
                    } else {
                        pivotX = 0.0f
                    }
                } else {
                    pivotX = 0.0f
                }
                // Vertically, a menu entirely below the anchor pivots at 0, and one entirely above
                // it keeps the initial 1.0.
                if (menuBounds.top < anchorBounds.bottom) {
                    if (menuBounds.bottom > anchorBounds.top) {
                        if (menuBounds.height != 0) {
                            val start = max(anchorBounds.top, menuBounds.top)
                            pivotY = ((min(anchorBounds.bottom, menuBounds.bottom) + start) / 2 - menuBounds.top).toFloat() /
                                menuBounds.height
                        } else {
                            pivotY = 0.0f
                        }
                    }
                } else {
                    pivotY = 0.0f
                }
                state.value = TransformOrigin(pivotX, pivotY)
            }
            else -> {
                val action = p1 as CollectionAction
                val item = p2 as ProductItem
                // Ordinal 0 stores the item's key and ordinal 1 clears the state. Any other
                // ordinal throws NoWhenBranchMatchedException.
                state.value = when (action.ordinal) {
                    0 -> toProductKey(item)
                    1 -> null
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
