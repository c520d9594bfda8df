/*
 * Converts ProductKey to and from any kotlinx.serialization format as a two-element structure:
 * element 0 is the product id, element 1 the nullable sku. Serializing always writes both
 * elements; deserializing reads them in whatever order the format yields, tracks which arrived in
 * a bit mask, and rejects input that lacks either one.
 */
package app.collection3

import app.collection.sku.ProductSku
import app.collection.sku.SkuSerializer
import ids.ProductId
import ids.ProductIdSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object ProductKeySerializer : GeneratedSerializer<ProductKey> {

  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.lannotec.lannotec.collection.source.ProductKey", this, 2).apply {
        // false marks the element as not optional, so both entries must appear in the input even
        // when sku is null.
        addElement("productId", false)
        addElement("sku", false)
      }

  override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(ProductIdSerializer, SkuSerializer.nullable)

  override fun deserialize(decoder: Decoder): ProductKey {
    val descriptor = descriptor
    val dec = decoder.beginStructure(descriptor)
    var productId: ProductId? = null
    var sku: ProductSku? = null
    // bit mask of the elements that were read
    var seen = 0
    // A repeated element overwrites the earlier value, which is passed in as the previous value.
    while (true) {
      when (val index = dec.decodeElementIndex(descriptor)) {
        0 -> {
          productId = dec.decodeSerializableElement(descriptor, 0, ProductIdSerializer, productId)
          seen = seen or 1
        }
        1 -> {
          sku = dec.decodeNullableSerializableElement(descriptor, 1, SkuSerializer, sku)
          seen = seen or 2
        }
        CompositeDecoder.DECODE_DONE -> break
        else -> throw UnknownFieldException(index)
      }
    }
    dec.endStructure(descriptor)
    // Both elements are required, so a clear bit in the mask is reported as a missing field.
    if (seen and 3 != 3) throwMissingFieldException(seen, 3, descriptor)
    // For example, input with only productId leaves seen at 1, and 1 and 3 is 1, so the check
    // above throws before this line; reaching here means bit 1 is set and productId was decoded.
    return ProductKey(productId!!, sku)
  }

  override fun serialize(encoder: Encoder, value: ProductKey) {
    val descriptor = descriptor
    encoder.beginStructure(descriptor).run {
      encodeSerializableElement(descriptor, 0, ProductIdSerializer, value.productId)
      encodeNullableSerializableElement(descriptor, 1, SkuSerializer, value.sku)
      endStructure(descriptor)
    }
  }

  override fun typeParametersSerializers(): Array<out KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
