/*
 * Adapts a ProductKey callback into a ProductItem handler; the key always comes from the item
 * captured at construction.
 */
package app.cache

import app.collection3.ProductKey
import app.collection5.ProductItem
import app.collection5.toProductKey

class ItemCallback(
    private val kind: Int,
    private val callback: (ProductKey) -> Unit,
    private val item: ProductItem,
) : (ProductItem) -> Unit {
    override fun invoke(it: ProductItem) {
        callback.invoke(toProductKey(item))
    }
}
