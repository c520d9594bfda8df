/*
 * Reads and writes a ScanList as a two-element structure, holding a product id and a sort order,
 * under a fixed serial name. Element 0 always uses LongIds.serializer(), and element 1 uses slot 1
 * of ScanList's companion array. Deserialize loops over the element indexes, records each index in
 * a mask and throws when either element is missing. Serialize writes both elements in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.productdetails2

import collection.service.LongIds
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import ui.paging.ItemSortOrder

@OptIn(InternalSerializationApi::class)
object ScanListSerializer : GeneratedSerializer<ScanList> {
  /**
   * Both elements are declared non-optional. Their names are the keys a format such as JSON
   * writes.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
    "com.lannotec.lannotec.collection.productdetails.ProductDetailsOrigin.ScanList", this, 2).
      also {
      it.addElement("initialFocusedProductId", false)
      it.addElement("itemSort", false)
  }

  override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(LongIds.serializer(), ScanList.`typeParametersSerializers`[1]!!.value)

  override fun deserialize(decoder: Decoder): ScanList {
    val descriptor: SerialDescriptor = this.descriptor
    val composite: CompositeDecoder = decoder.beginStructure(descriptor)
    val typeParametersSerializers: Array<Lazy<KSerializer<*>>?> = ScanList.`typeParametersSerializers`
    var `value`: Boolean = true
    // Bit 1 marks element 0 and bit 2 marks element 1. The loop ends when the decoder returns -1.
    var seen: Int = 0
    var productId: LongIds? = null
    var itemSort: ItemSortOrder? = null
    loop@ while (value) {
      val index: Int = composite.decodeElementIndex(descriptor)
      when (index) {
        -1 -> value = false
        0 -> {
          // A repeated element overwrites the earlier value.
          productId = composite.decodeSerializableElement(descriptor, 0, LongIds.serializer(), productId)
          seen = seen or 1
        }
        1 -> {
          itemSort = composite.decodeSerializableElement(descriptor, 1,
              typeParametersSerializers[1]!!.value, itemSort) as ItemSortOrder
          seen = seen or 2
        }
        else -> throw UnknownFieldException(index)
      }
    }
    composite.endStructure(descriptor)
    // Both elements are required.
    if (3 != (seen and 3)) {
      // For example, input holding only itemSort gives seen = 2. Since 2 and 3 = 2, which is not
      // 3, the library throws MissingFieldException for initialFocusedProductId.
      throwMissingFieldException(seen, 3, descriptor)
    }
    // Both bits are set at this point, so neither !! can fail.
    return ScanList(productId!!, itemSort!!)
  }

  @Suppress("UNCHECKED_CAST")
  override fun serialize(encoder: Encoder, `value`: ScanList) {
    val descriptor: SerialDescriptor = this.descriptor
    val composite: CompositeEncoder = encoder.beginStructure(descriptor)
    val typeParametersSerializers: Array<Lazy<KSerializer<*>>?> = ScanList.`typeParametersSerializers`
    composite.encodeSerializableElement(descriptor, 0, LongIds.serializer(),
        value.`initialFocusedProductId`)
    // The unchecked cast matches the serializer that ScanList's slot 1 lazily produces.
    composite.encodeSerializableElement(descriptor, 1,
        typeParametersSerializers[1]!!.value as KSerializer<ItemSortOrder>, value.`itemSort`)
    composite.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
