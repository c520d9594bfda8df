/*
 * Reads and writes a CollectionOrigin as one three-element structure under a fixed serial name.
 * Element indexes 0, 1 and 2 are shared by the descriptor, childSerializers, deserialize and
 * serialize. Elements 1 and 2 use the lazy serializers in CollectionOrigin's companion, while
 * element 0 always uses LongIds.serializer(). Deserialize accepts the elements in any order and
 * throws if any of them is missing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.productdetails2

import app.collection3.CollectionId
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
object CollectionOriginSerializer : GeneratedSerializer<CollectionOrigin> {
  /**
   * Every element is declared non-optional through the false flag. The element names are what a
   * format such as JSON writes as keys, so renaming one changes the encoded form.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
    "com.lannotec.lannotec.collection.productdetails.ProductDetailsOrigin.Collection",
  this, 3).also {
      it.addElement("initialFocusedProductId", false)
      it.addElement("itemSort", false)
      it.addElement("collectionId", false)
  }

  override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(LongIds.serializer(), CollectionOrigin.`typeParametersSerializers`[1]!!.value,
      CollectionOrigin.`typeParametersSerializers`[2]!!.value)

  override fun deserialize(decoder: Decoder): CollectionOrigin {
    val descriptor: SerialDescriptor = this.descriptor
    val composite: CompositeDecoder = decoder.beginStructure(descriptor)
    val typeParametersSerializers: Array<Lazy<KSerializer<*>>?> =
        CollectionOrigin.`typeParametersSerializers`
    var `value`: Boolean = true
    // Records which elements were decoded: bit 1 for element 0, bit 2 for element 1 and bit 4 for
    // element 2.
    var seen: Int = 0
    var productId: LongIds? = null
    var itemSort: ItemSortOrder? = null
    var collectionId: CollectionId? = null
    loop@ while (value) {
      val index: Int = composite.decodeElementIndex(descriptor)
      when (index) {
        -1 -> value = false
        0 -> {
          // If the same element appears again, it overwrites the earlier value, which is passed in
          // as the previous value.
          productId = composite.decodeSerializableElement(descriptor, 0, LongIds.serializer(), productId)
          seen = seen or 1
        }
        1 -> {
          itemSort = composite.decodeSerializableElement(descriptor, 1,
              typeParametersSerializers[1]!!.value, itemSort) as ItemSortOrder
          seen = seen or 2
        }
        2 -> {
          collectionId = composite.decodeSerializableElement(descriptor, 2,
              typeParametersSerializers[2]!!.value, collectionId) as CollectionId
          seen = seen or 4
        }
        else -> throw UnknownFieldException(index)
      }
    }
    composite.endStructure(descriptor)
    // All three elements are required.
    if (7 != (seen and 7)) {
      // For example, input holding only initialFocusedProductId and collectionId gives seen = 1 or
      // 4 = 5. Since 5 and 7 = 5, which is not 7, the library throws MissingFieldException for
      // itemSort.
      throwMissingFieldException(seen, 7, descriptor)
    }
    // Passing the mask check means all three variables were assigned, so these !! cannot fail.
    return CollectionOrigin(productId!!, itemSort!!, collectionId!!)
  }

  @Suppress("UNCHECKED_CAST")
  override fun serialize(encoder: Encoder, `value`: CollectionOrigin) {
    val descriptor: SerialDescriptor = this.descriptor
    val composite: CompositeEncoder = encoder.beginStructure(descriptor)
    val typeParametersSerializers: Array<Lazy<KSerializer<*>>?> =
        CollectionOrigin.`typeParametersSerializers`
    // Elements are written in descriptor order. The unchecked casts match the serializers the
    // companion's lazies produce.
    composite.encodeSerializableElement(descriptor, 0, LongIds.serializer(),
        value.`initialFocusedProductId`)
    composite.encodeSerializableElement(descriptor, 1,
        typeParametersSerializers[1]!!.value as KSerializer<ItemSortOrder>, value.`itemSort`)
    composite.encodeSerializableElement(descriptor, 2,
        typeParametersSerializers[2]!!.value as KSerializer<CollectionId>, value.`collectionId`)
    composite.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
