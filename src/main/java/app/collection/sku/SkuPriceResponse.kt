/*
 * Serializable price summary for one SKU, with the SKU read from the skuId field. Every property
 * defaults to null, so a payload that lacks any field still decodes, and calculatedAt is parsed
 * from an ISO-8601 timestamp.
 */
package app.collection.sku

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer

@Serializable
@SerialName("com.lannotec.lannotec.pricepoint.model.SkuPriceResponse")
internal data class SkuPriceResponse(
    @SerialName("skuId")
    val sku: ProductSku? = null,
    val marketPrice: Double? = null,
    val lowestPrice: Double? = null,
    val highestPrice: Double? = null,
    val priceCount: Int? = null,
    @Serializable(InstantIso8601Serializer::class)
    val calculatedAt: Instant? = null
)
