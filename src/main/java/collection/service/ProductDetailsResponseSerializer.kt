/*
 * Reads and writes ProductDetailsResponse element by element through kotlinx.serialization. The
 * descriptor fixes nineteen element names and their indices, and childSerializers, deserialize and
 * serialize all key on those same indices, so adding, removing or reordering a field means
 * changing all four in step. deserialize gathers decoded values into locals and builds the
 * response only at the end. serialize writes an element only when it differs from its default or
 * the format asks for defaults. The file-level suppression and the opt-in give access to the
 * library's internal serializer types used here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package collection.service

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * The descriptor is built with this object passed in, and through the GeneratedSerializer contract
 * the library reaches childSerializers to learn each element's type.
 */
@OptIn(InternalSerializationApi::class)
object ProductDetailsResponseSerializer : GeneratedSerializer<ProductDetailsResponse> {
  /**
   * Describes ProductDetailsResponse under its full serial name. The 19 here must equal the
   * number of addElement calls.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
      "com.lannotec.lannotec.collection.service.ProductDetailsResponse", this, 19).apply {
    // addElement order sets the indices, so productId is 0 and skus is 18. Because every element
    // is optional, an absent key is allowed and not reported as a missing field.
    addElement("productId", isOptional = true)
    addElement("productName", isOptional = true)
    addElement("productLineId", isOptional = true)
    addElement("setName", isOptional = true)
    addElement("marketPrice", isOptional = true)
    addElement("lowestPrice", isOptional = true)
    addElement("medianPrice", isOptional = true)
    addElement("rarityName", isOptional = true)
    addElement("productTypeName", isOptional = true)
    addElement("productLineName", isOptional = true)
    addElement("condition", isOptional = true)
    addElement("printing", isOptional = true)
    addElement("language", isOptional = true)
    addElement("setCode", isOptional = true)
    addElement("formattedAttributes", isOptional = true)
    addElement("customAttributes", isOptional = true)
    // sellers and listings are Double in both childSerializers and deserialize; the descriptor
    // records only names, so element types come from childSerializers alone.
    addElement("sellers", isOptional = true)
    addElement("listings", isOptional = true)
    addElement("skus", isOptional = true)
  }

  /**
   * ProductDetailsResponse has no type parameters, so this array is empty.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>()

  /**
   * One serializer per element, in descriptor order. Only skus at index 18 is non-nullable, and
   * its elements are SkuResponse.
   */
  override fun childSerializers(): Array<KSerializer<*>> =
    arrayOf<KSerializer<*>>(DoubleSerializer.nullable,
        StringSerializer.nullable, DoubleSerializer.nullable, StringSerializer.nullable,
        DoubleSerializer.nullable, DoubleSerializer.nullable, DoubleSerializer.nullable,
        StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable,
        StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable,
        StringSerializer.nullable, FormattedAttributesResponse.serializer().nullable,
        CustomAttributesResponse.serializer().nullable, DoubleSerializer.nullable,
        DoubleSerializer.nullable, ListSerializer(SkuResponse.serializer()))

  /**
   * The decoder reports element indices in the order keys appear in the input, not descriptor
   * order, so each branch stores into its own local and the response is built only after
   * DECODE_DONE. Each branch passes the local's current value as the previous value, for the
   * decoder to use as it sees fit.
   */
  override fun deserialize(decoder: Decoder): ProductDetailsResponse = decoder.decodeStructure(descriptor) {
    // region decoder.decodeStructure block
    var bitMask0 = 0
    // Typed locals mirror the constructor arguments; skus is nullable only here, with null meaning
    // no skus element was read.
    var productId: Double? = null
    var productName: String? = null
    var productLineId: Double? = null
    var setName: String? = null
    var marketPrice: Double? = null
    var lowestPrice: Double? = null
    var medianPrice: Double? = null
    var rarityName: String? = null
    var productTypeName: String? = null
    var productLineName: String? = null
    var condition: String? = null
    var printing: String? = null
    var language: String? = null
    var setCode: String? = null
    var formattedAttributes: FormattedAttributesResponse? = null
    var customAttributes: CustomAttributesResponse? = null
    var sellers: Double? = null
    var listings: Double? = null
    var skus: List<SkuResponse>? = null
    // Runs until the decoder has no more elements. A key that appears twice runs its branch again,
    // and the local is reassigned with the later result.
    while(true) {
      // loopingDecoder block
      when(val index = decodeElementIndex(descriptor)) {
        // DECODE_DONE is a negative sentinel, so it cannot clash with the element indices 0 to 18.
        CompositeDecoder.DECODE_DONE -> {
          break
        }
        0 -> {
          productId = decodeNullableSerializableElement(descriptor, 0, DoubleSerializer, productId)
          // Bit n of bitMask0 marks index n as read: index 0 sets 0x1, index 4 sets 0x10 and index
          // 18 sets 0x40000, so all nineteen bits fit in one Int.
          bitMask0 = bitMask0 or 0x1
        }
        1 -> {
          productName = decodeNullableSerializableElement(descriptor, 1, StringSerializer, productName)
          bitMask0 = bitMask0 or 0x2
        }
        2 -> {
          // productLineId, like productId, sellers and listings, is decoded as a Double, so a
          // number with a fractional part is accepted as well as a whole number.
          productLineId = decodeNullableSerializableElement(descriptor, 2, DoubleSerializer, productLineId)
          bitMask0 = bitMask0 or 0x4
        }
        3 -> {
          setName = decodeNullableSerializableElement(descriptor, 3, StringSerializer, setName)
          bitMask0 = bitMask0 or 0x8
        }
        4 -> {
          marketPrice = decodeNullableSerializableElement(descriptor, 4, DoubleSerializer, marketPrice)
          bitMask0 = bitMask0 or 0x10
        }
        5 -> {
          lowestPrice = decodeNullableSerializableElement(descriptor, 5, DoubleSerializer, lowestPrice)
          bitMask0 = bitMask0 or 0x20
        }
        6 -> {
          medianPrice = decodeNullableSerializableElement(descriptor, 6, DoubleSerializer, medianPrice)
          bitMask0 = bitMask0 or 0x40
        }
        7 -> {
          rarityName = decodeNullableSerializableElement(descriptor, 7, StringSerializer, rarityName)
          bitMask0 = bitMask0 or 0x80
        }
        8 -> {
          productTypeName = decodeNullableSerializableElement(descriptor, 8, StringSerializer, productTypeName)
          bitMask0 = bitMask0 or 0x100
        }
        9 -> {
          productLineName = decodeNullableSerializableElement(descriptor, 9, StringSerializer, productLineName)
          bitMask0 = bitMask0 or 0x200
        }
        10 -> {
          condition = decodeNullableSerializableElement(descriptor, 10, StringSerializer, condition)
          bitMask0 = bitMask0 or 0x400
        }
        11 -> {
          printing = decodeNullableSerializableElement(descriptor, 11, StringSerializer, printing)
          bitMask0 = bitMask0 or 0x800
        }
        12 -> {
          language = decodeNullableSerializableElement(descriptor, 12, StringSerializer, language)
          bitMask0 = bitMask0 or 0x1000
        }
        13 -> {
          setCode = decodeNullableSerializableElement(descriptor, 13, StringSerializer, setCode)
          bitMask0 = bitMask0 or 0x2000
        }
        14 -> {
          // A nested object is handed to its own serializer; a null in the input leaves the field
          // null, otherwise FormattedAttributesResponse.serializer() decodes the whole object.
          formattedAttributes =
              decodeNullableSerializableElement(descriptor, 14,
              FormattedAttributesResponse.serializer(), formattedAttributes)
          bitMask0 = bitMask0 or 0x4000
        }
        15 -> {
          customAttributes =
              decodeNullableSerializableElement(descriptor, 15,
              CustomAttributesResponse.serializer(), customAttributes)
          bitMask0 = bitMask0 or 0x8000
        }
        16 -> {
          sellers = decodeNullableSerializableElement(descriptor, 16, DoubleSerializer, sellers)
          bitMask0 = bitMask0 or 0x10000
        }
        17 -> {
          listings = decodeNullableSerializableElement(descriptor, 17, DoubleSerializer, listings)
          bitMask0 = bitMask0 or 0x20000
        }
        18 -> {
          // skus is the one element decoded without a null branch, because its serializer is the
          // non-nullable list; each item goes through SkuResponse.serializer().
          skus = decodeSerializableElement(descriptor, 18, ListSerializer(SkuResponse.serializer()), skus)
          bitMask0 = bitMask0 or 0x40000
        }
        else -> throw UnknownFieldException(index)
      }
    }
    // Absent fields stay null; absent skus take the declared default, an empty list.
    return@decodeStructure ProductDetailsResponse(productId, productName, productLineId, setName,
        marketPrice, lowestPrice, medianPrice, rarityName, productTypeName, productLineName,
        condition, printing, language, setCode, formattedAttributes, customAttributes, sellers,
        listings, skus ?: emptyList())
    // endregion
  }

  /**
   * An element is written only when shouldEncodeElementDefault says the format wants defaults, or
   * the value differs from its default. With defaults off, a response whose only set field is
   * marketPrice = 4.5 is written with that single element.
   */
  override fun serialize(encoder: Encoder, value: ProductDetailsResponse) = encoder.encodeStructure(descriptor) {
    // region encoder.encodeStructure block
    if (shouldEncodeElementDefault(descriptor, 0) || value.productId != null) {
      // When this branch runs for a null productId, which only happens with defaults being
      // encoded, an explicit null is written.
      encodeNullableSerializableElement(descriptor, 0, DoubleSerializer, value.productId)
    }
    if (shouldEncodeElementDefault(descriptor, 1) || value.productName != null) {
      encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.productName)
    }
    if (shouldEncodeElementDefault(descriptor, 2) || value.productLineId != null) {
      encodeNullableSerializableElement(descriptor, 2, DoubleSerializer, value.productLineId)
    }
    if (shouldEncodeElementDefault(descriptor, 3) || value.setName != null) {
      encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.setName)
    }
    if (shouldEncodeElementDefault(descriptor, 4) || value.marketPrice != null) {
      encodeNullableSerializableElement(descriptor, 4, DoubleSerializer, value.marketPrice)
    }
    if (shouldEncodeElementDefault(descriptor, 5) || value.lowestPrice != null) {
      encodeNullableSerializableElement(descriptor, 5, DoubleSerializer, value.lowestPrice)
    }
    if (shouldEncodeElementDefault(descriptor, 6) || value.medianPrice != null) {
      encodeNullableSerializableElement(descriptor, 6, DoubleSerializer, value.medianPrice)
    }
    if (shouldEncodeElementDefault(descriptor, 7) || value.rarityName != null) {
      encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.rarityName)
    }
    if (shouldEncodeElementDefault(descriptor, 8) || value.productTypeName != null) {
      encodeNullableSerializableElement(descriptor, 8, StringSerializer, value.productTypeName)
    }
    if (shouldEncodeElementDefault(descriptor, 9) || value.productLineName != null) {
      encodeNullableSerializableElement(descriptor, 9, StringSerializer, value.productLineName)
    }
    if (shouldEncodeElementDefault(descriptor, 10) || value.condition != null) {
      encodeNullableSerializableElement(descriptor, 10, StringSerializer, value.condition)
    }
    if (shouldEncodeElementDefault(descriptor, 11) || value.printing != null) {
      encodeNullableSerializableElement(descriptor, 11, StringSerializer, value.printing)
    }
    if (shouldEncodeElementDefault(descriptor, 12) || value.language != null) {
      encodeNullableSerializableElement(descriptor, 12, StringSerializer, value.language)
    }
    if (shouldEncodeElementDefault(descriptor, 13) || value.setCode != null) {
      encodeNullableSerializableElement(descriptor, 13, StringSerializer, value.setCode)
    }
    if (shouldEncodeElementDefault(descriptor, 14) || value.formattedAttributes != null) {
      encodeNullableSerializableElement(descriptor, 14, FormattedAttributesResponse.serializer(),
          value.formattedAttributes)
    }
    if (shouldEncodeElementDefault(descriptor, 15) || value.customAttributes != null) {
      encodeNullableSerializableElement(descriptor, 15, CustomAttributesResponse.serializer(),
          value.customAttributes)
    }
    if (shouldEncodeElementDefault(descriptor, 16) || value.sellers != null) {
      encodeNullableSerializableElement(descriptor, 16, DoubleSerializer, value.sellers)
    }
    if (shouldEncodeElementDefault(descriptor, 17) || value.listings != null) {
      encodeNullableSerializableElement(descriptor, 17, DoubleSerializer, value.listings)
    }
    // The default for skus is the empty list, and List equality compares contents, so any empty
    // list, whatever its implementation, is skipped with defaults off, while a list holding one
    // SKU is written.
    if (shouldEncodeElementDefault(descriptor, 18) || value.skus != emptyList<SkuResponse>())
        {
      // The non-nullable list serializer writes an array, which is empty when defaults are encoded
      // and skus has no items.
      encodeSerializableElement(descriptor, 18, ListSerializer(SkuResponse.serializer()), value.skus)
    }
    // endregion
  }
}
