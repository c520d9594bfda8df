/*
 * Wraps a callback that takes a ProductAction and a ProductItem so it can be called with the
 * action alone, always passing the fixed target item.
 */
package app.scan.list

import app.collection5.ProductItem
import model.ProductAction

internal class CallbackAdapter(private val callback: (ProductAction, ProductItem) -> Unit, private val target: ProductItem, private val variant: Int) : (ProductAction) -> Unit {
    override fun invoke(value: ProductAction) {
        when (variant) { 0 -> callback(value, target); 1 -> callback(value, target); else -> callback(value, target) }
    }
}
