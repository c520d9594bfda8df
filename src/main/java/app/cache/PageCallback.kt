/*
 * Adapts a (ProductKey, Int?) callback into a StagedProductItem handler: the key comes from the
 * captured page, the quantity from the invoked item.
 */
package app.cache

import app.collection3.ProductKey
import kotlin.Unit

class PageCallback(
    private val kind: Int,
    private val callback: (ProductKey, Int?) -> Unit,
    private val page: StagedProductItem,
) : (StagedProductItem) -> Unit {
    override fun invoke(it: StagedProductItem) {
        // Each branch makes the same call.
        when (kind) {
            0 -> callback.invoke(page.toProductKey(), it.quantity)
            1 -> callback.invoke(page.toProductKey(), it.quantity)
            else -> callback.invoke(page.toProductKey(), it.quantity)
        }
    }
}
