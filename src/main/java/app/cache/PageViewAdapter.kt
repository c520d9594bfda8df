/*
 * Adapts a ProductKey callback into a StagedProductItem consumer that passes on the key of the
 * page captured at construction.
 */
package app.cache

import app.collection3.ProductKey

internal class PageViewAdapter<R>(
    private val callback: (ProductKey) -> R,
    private val page: StagedProductItem,
    private val kind: Int
) : (StagedProductItem) -> Unit {

    /**
     * The item argument is ignored, and every kind value makes the same call.
     */
    override fun invoke(item: StagedProductItem) {
        when (kind) {
            0 -> callback(page.toProductKey())
            1 -> callback(page.toProductKey())
            2 -> callback(page.toProductKey())
            3 -> callback(page.toProductKey())
            4 -> callback(page.toProductKey())
            else -> callback(page.toProductKey())
        }
    }
}
