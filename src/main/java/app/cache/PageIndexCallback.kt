/*
 * Passes the captured item's key and the invoked item's totalQuantity to a two-argument callback,
 * acting as a ProductItem handler.
 */
package app.cache

import app.collection3.ProductKey
import app.collection5.ProductItem
import app.collection5.toProductKey

class PageIndexCallback(
    private val kind: Int,
    private val callback: (ProductKey, Int?) -> Unit,
    private val item: ProductItem,
) : (ProductItem) -> Unit {
    override fun invoke(it: ProductItem) {
        callback.invoke(toProductKey(item), it.totalQuantity)
    }
}
