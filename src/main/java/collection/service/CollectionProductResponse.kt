package collection.service

import app.collection.sku.ProductSku
import app.collection.sku.SkuSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Every field has a default, so absent keys decode to null or an empty productData list.
 * collectionEntryId is read from the JSON key listItemId.
 */
@Serializable
data class CollectionProductResponse(
    @Serializable(with = ProductIdSerializer::class) val productId: ProductId? = null,
    @Serializable(with = SkuSerializer::class) val sku: ProductSku? = null,
    @SerialName("listItemId") val collectionEntryId: CollectionEntryId? = null,
    val quantity: Int? = null,
    @Serializable(with = TimestampSerializer::class) val created: Timestamp? = null,
    @Serializable(with = TimestampSerializer::class) val updated: Timestamp? = null,
    @SerialName("cachedMarketPrice") val marketPrice: Double? = null,
    val productData: List<JsonElement> = emptyList(),
)
