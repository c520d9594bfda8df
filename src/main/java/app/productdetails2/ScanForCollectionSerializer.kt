/*
 * Reads and writes a ScanForCollectionOrigin as one three-element structure under a fixed serial
 * name. It mirrors CollectionOriginSerializer, but it builds its descriptor in an init block and
 * names the loop constant DECODE_DONE. Deserialize takes the elements in any order, tracks them in
 * a bit mask and throws if any is missing. Serialize always writes all three elements in index
 * order.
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
public object ScanForCollectionSerializer :
    GeneratedSerializer<ScanForCollectionOrigin> {
  /**
   * This is assigned once in the init block below, so the object's other members can read it.
   */
  public override val descriptor: SerialDescriptor

  init {
    val serialClassDescImpl: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lannotec.lannotec.collection.productdetails.ProductDetailsOrigin.ScanForCollection",
        ScanForCollectionSerializer, 3)
    // Each element is marked non-optional with false. The names become the keys in formats such as
    // JSON, so changing one changes the encoded form.
    serialClassDescImpl.addElement("initialFocusedProductId", false)
    serialClassDescImpl.addElement("itemSort", false)
    serialClassDescImpl.addElement("collectionId", false)
    descriptor = serialClassDescImpl
  }

  /**
   * The entries must follow the descriptor order. The !! calls depend on companion slots 1 and 2
   * being set.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(LongIds.serializer(),
      ScanForCollectionOrigin.`typeParametersSerializers`[1]!!.value,
      ScanForCollectionOrigin.`typeParametersSerializers`[2]!!.value)

  public override fun deserialize(decoder: Decoder): ScanForCollectionOrigin {
    val descriptor: SerialDescriptor = this.descriptor
    val input: CompositeDecoder = decoder.beginStructure(descriptor)
    val typeParametersSerializers: Array<Lazy<KSerializer<*>>?> =
        ScanForCollectionOrigin.`typeParametersSerializers`
    var productId: LongIds? = null
    var itemSort: ItemSortOrder? = null
    var collectionId: CollectionId? = null
    // Bit 1 marks element 0, bit 2 marks element 1 and bit 4 marks element 2.
    var bitMask0: Int = 0
    var readAll: Boolean = true
    while (readAll) {
      when (val index: Int = input.decodeElementIndex(descriptor)) {
        // This ends the loop once the decoder has no more elements. In kotlinx.serialization this
        // constant is -1.
        CompositeDecoder.DECODE_DONE -> readAll = false
        0 -> {
          // A repeated element replaces the earlier value, which is passed along as the previous
          // value.
          productId = input.decodeSerializableElement(descriptor, 0, LongIds.serializer(), productId)
          bitMask0 = bitMask0 or 1
        }
        1 -> {
          itemSort = input.decodeSerializableElement(descriptor, 1,
              typeParametersSerializers[1]!!.value, itemSort) as ItemSortOrder
          bitMask0 = bitMask0 or 2
        }
        2 -> {
          collectionId = input.decodeSerializableElement(descriptor, 2,
              typeParametersSerializers[2]!!.value, collectionId) as CollectionId
          bitMask0 = bitMask0 or 4
        }
        else -> throw UnknownFieldException(index)
      }
    }

    input.endStructure(descriptor)
    // All three elements are required.
    if (7 != (bitMask0 and 7)) {
      // For example, if itemSort and collectionId were read but initialFocusedProductId was not,
      // bitMask0 = 2 or 4 = 6. That differs from 7, so the library throws MissingFieldException
      // naming initialFocusedProductId.
      throwMissingFieldException(bitMask0, 7, descriptor)
    }
    // The mask check guarantees every variable was assigned, so these !! cannot fail.
    return ScanForCollectionOrigin(productId!!, itemSort!!, collectionId!!)
  }

  @Suppress("UNCHECKED_CAST")
  public override fun serialize(encoder: Encoder, `value`: ScanForCollectionOrigin) {
    val descriptor: SerialDescriptor = this.descriptor
    val output: CompositeEncoder = encoder.beginStructure(descriptor)
    val typeParametersSerializers: Array<Lazy<KSerializer<*>>?> =
        ScanForCollectionOrigin.`typeParametersSerializers`
    // Values are written in descriptor order. The unchecked casts match what the companion's
    // lazies produce.
    output.encodeSerializableElement(descriptor, 0, LongIds.serializer(),
        value.`initialFocusedProductId`)
    output.encodeSerializableElement(descriptor, 1,
        typeParametersSerializers[1]!!.value as KSerializer<ItemSortOrder>, value.`itemSort`)
    output.encodeSerializableElement(descriptor, 2,
        typeParametersSerializers[2]!!.value as KSerializer<CollectionId>, value.`collectionId`)
    output.endStructure(descriptor)
  }

  public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
