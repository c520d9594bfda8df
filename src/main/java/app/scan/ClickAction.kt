package app.scan

import app.collection5.ProductItem
import app.collection5.ProductItemMenuData

/** Hands [item] to [callback] whatever the argument is; kind 0 hands over its converted form instead. */
class ClickAction(
    private val callback: (Any?) -> Unit,
    private val item: ProductItem,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * The argument is always ignored. Kind 0 passes the item's menu data; every other kind,
     * including values outside 0..15, passes the item itself.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> callback(ProductItemMenuData(item.id, item.sku))
            1 -> callback(item)
            2 -> callback(item)
            3 -> callback(item)
            4 -> callback(item)
            5 -> callback(item)
            6 -> callback(item)
            7 -> callback(item)
            8 -> callback(item)
            9 -> callback(item)
            10 -> callback(item)
            11 -> callback(item)
            12 -> callback(item)
            13 -> callback(item)
            14 -> callback(item)
            15 -> callback(item)
            else -> callback(item)
        }
    }
}
