package collection.service

import app.collection.sku.ProductSku
import kotlinx.serialization.Serializable

/**
 * One item of a bulk add: how many of which product, and which sku when one was chosen.
 */
@Serializable
data class BulkUpsertItem(
    val quantity: Int,
    val productId: LongIds,
    val sku: ProductSku?,
)
