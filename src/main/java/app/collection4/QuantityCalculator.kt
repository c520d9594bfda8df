package app.collection4

import model.Decrease
import model.Increase
import model.ProductAction
import model.SetQuantity

/** The quantity a change leaves, by the scan list's rules: within 1..999, and 0 when a decrease removes the product. */
internal object QuantityCalculator {
    fun calculateNewQuantity(action: ProductAction, quantity: Int): Int = when (action) {
        is Increase -> (quantity + 1).coerceAtMost(999)
        is Decrease -> (quantity - 1).coerceAtLeast(0)
        is SetQuantity -> action.newQuantity.coerceIn(1, 999)
    }
}
