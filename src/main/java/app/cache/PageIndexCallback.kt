package app.cache

import app.collection3.ProductKey

class PageIndexCallback(
    private val kind: Int,
    private val callback: (ProductKey, Int?) -> Unit,
    private val item: ProductItem,
) : (ProductItem) -> Unit {
    override fun invoke(it: ProductItem) {
        // The key comes from the captured item and the quantity from the argument.
        callback.invoke(item.productKey(), it.quantity)
    }
}
