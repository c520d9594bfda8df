package app.collection.sku

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes a [ProductSku] as its Long id and reads it back from one: ProductSku(42) is 42.
 */
object SkuSerializer : KSerializer<ProductSku> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("app.collection.sku.ProductSku", PrimitiveKind.LONG)

    override fun serialize(encoder: Encoder, value: ProductSku) = encoder.encodeLong(value.id)

    override fun deserialize(decoder: Decoder): ProductSku = ProductSku(decoder.decodeLong())
}
