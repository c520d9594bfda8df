/*
 * Click callback whose only effect is casting its argument by kind: 0 expects
 * CollectionListViewItem, any other kind ListId; a mismatch throws ClassCastException.
 */
package app.collection.select

import app.collection5.CollectionListViewItem
import app.collection3.ListId

class ClickHandler(val kind: Int) : (Any) -> Unit {
    override fun invoke(it: Any) {
        when (kind) {
            0 -> it as CollectionListViewItem
            else -> it as ListId
        }
    }
    companion object {
        @JvmField
        val ITEM_HANDLER = ClickHandler(0)
        @JvmField
        val PRODUCT_HANDLER = ClickHandler(1)
    }
}
