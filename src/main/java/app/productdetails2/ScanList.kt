package app.productdetails2

import app.collection3.ProductId
import kotlinx.serialization.Serializable
import ui.paging.ItemSortOrder

@Serializable
data class ScanList(
    val initialFocusedProductId: ProductId,
    val itemSort: ItemSortOrder,
) : ProductDetailsOrigin {
    /**
     * The initially focused product id serves as this origin's product id.
     */
    override fun getProductId(): ProductId {
        return initialFocusedProductId
    }
}
