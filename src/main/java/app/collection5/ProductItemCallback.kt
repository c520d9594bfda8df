package app.collection5

class ProductItemCallback(private val callback: ((Any) -> Unit)?, private val item: ProductItem, private val type: Int) : () -> Unit {
    override fun invoke() {
        // Type 5 passes the item's menu data; types above 5 tolerate a missing callback.
        when (type) {
            // Types 0 to 5 assert a non-null callback and throw NullPointerException without one.
            // Negative types fall through to else.
            0, 1, 2, 3, 4 -> callback!!(item)
            5 -> callback!!(ProductItemMenuData(item.id, item.sku))
            else -> callback?.invoke(item)
        }
    }
}
