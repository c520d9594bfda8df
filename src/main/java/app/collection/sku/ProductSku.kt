package app.collection.sku

import kotlinx.serialization.Serializable

/**
 * A product's sku id. Encoded as the bare number through [SkuSerializer].
 */
@Serializable(with = SkuSerializer::class)
@JvmInline
value class ProductSku(val id: Long)
