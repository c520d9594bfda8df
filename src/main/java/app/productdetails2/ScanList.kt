/*
 * Serializable product-details origin that records which product is focused first and how items
 * are sorted, encoded through ScanListSerializer.
 */
package app.productdetails2

import collection.service.LongIds
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import ui.paging.ItemSortOrder

@Serializable(with = ScanListSerializer::class)
data class ScanList(
    val initialFocusedProductId: LongIds,
    val itemSort: ItemSortOrder,
) : ProductDetailsOrigin {
    /**
     * Unwraps the LongIds value, so callers get the plain Long id of the initially focused
     * product.
     */
    override fun getFocusedProductId(): Long = initialFocusedProductId.id

    companion object {
        // Element serializers, indexed like the descriptor's elements; element 0 uses LongIds' serializer.
        @JvmField
        val `typeParametersSerializers`: Array<Lazy<KSerializer<*>>?> = arrayOf(null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ItemSortOrder.serializer() })
    }
}
