/*
 * Describes one collection product for kotlinx.serialization. Every property has a default, so
 * absent JSON keys become null or an empty productData list. The sku, the entry id and both
 * timestamps are read and written by dedicated serializers.
 */
package collection.service

import app.collection.sku.ProductSku
import app.collection.sku.SkuSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.datetime.Instant as Timestamp
import kotlinx.datetime.serializers.InstantIso8601Serializer as TimestampSerializer

/**
 * SerialName maps the JSON keys listItemId and cachedMarketPrice onto collectionEntryId and
 * marketPrice in both directions, and created and updated travel as ISO-8601 text.
 */
@Serializable
data class CollectionProductResponse(
    val productId: LongIds? = null,
    @Serializable(with = SkuSerializer::class) val sku: ProductSku? = null,
    @SerialName("listItemId") @Serializable(with = CollectionEntryIdSerializer::class) val collectionEntryId: CollectionEntryId? = null,
    val quantity: Int? = null,
    @Serializable(with = TimestampSerializer::class) val created: Timestamp? = null,
    @Serializable(with = TimestampSerializer::class) val updated: Timestamp? = null,
    @SerialName("cachedMarketPrice") val marketPrice: Double? = null,
    val productData: List<JsonElement> = emptyList(),
)
