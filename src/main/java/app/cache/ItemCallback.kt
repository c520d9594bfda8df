package app.cache

import app.collection3.ProductKey

class ItemCallback(
    private val kind: Int,
    private val callback: (ProductKey) -> Unit,
    private val item: ProductItem,
) : (ProductItem) -> Unit {
    override fun invoke(it: ProductItem) {
        // Always reports the captured item's key; the argument and kind go unused.
        callback.invoke(item.productKey())
    }
}
