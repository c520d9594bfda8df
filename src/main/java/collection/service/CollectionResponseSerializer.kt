/*
 * Converts CollectionResponse to and from kotlinx.serialization formats by hand, mapping ten
 * properties to elements whose wire names partly differ from the property names: id travels as
 * wishlistKey, productIds as firstProductIds, quantity as listQuantity and marketPriceUpdated as
 * marketPriceOldestUpdate. The descriptor fixes element indices 0 to 9, and childSerializers,
 * deserialize, serialize and CollectionResponse.lazySerializers all address elements by those same
 * indices. Decoding gathers values into locals and builds the object once the input reports no
 * more elements. Encoding skips each element equal to its default unless the format asks for
 * defaults, and the file suppression gives access to the library's internal serializer classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package collection.service

import kotlinx.datetime.Instant as Timestamp
import kotlinx.datetime.serializers.InstantIso8601Serializer as TimestampSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object CollectionResponseSerializer : GeneratedSerializer<CollectionResponse> {
    /**
     * Every element is added with optional set to true, so input missing any key still decodes;
     * the count 10 given to the constructor must equal the number of addElement calls.
     */
    public override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lannotec.lannotec.collection.service.CollectionResponse", this, 10).apply {
            addElement("wishlistKey", true)
            addElement("listType", true)
            addElement("title", true)
            addElement("description", true)
            addElement("createdAt", true)
            addElement("firstProductIds", true)
            addElement("listQuantity", true)
            addElement("cachedMarketPrice", true)
            addElement("marketPriceOldestUpdate", true)
            addElement("collectionCategory", true)
        }

    /**
     * Returns one serializer per element in descriptor order, and the descriptor takes its element
     * descriptors from this array by position. Slots 5 and 9 come from the shared lazy table, so a
     * call here can be what first builds them.
     */
    public override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = CollectionResponse.lazySerializers
        return arrayOf(
            CollectionIdResponse.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            TimestampSerializer.nullable,
            lazySerializers[5]!!.value,
            Int.serializer().nullable,
            Double.serializer().nullable,
            TimestampSerializer.nullable,
            lazySerializers[9]!!.value,
        )
    }

    public override fun deserialize(decoder: Decoder): CollectionResponse {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        val lazySerializers = CollectionResponse.lazySerializers

        // Element 0 is kept as its unwrapped string rather than as CollectionIdResponse and is
        // wrapped again wherever a CollectionIdResponse is needed.
        var wishlistKey: String? = null
        var listType: String? = null
        var title: String? = null
        var description: String? = null
        var createdAt: Timestamp? = null
        // Each local stays null until its element appears; after the loop, a null productIds or
        // collectionCategory is replaced by the constructor default.
        var productIds: List<LongIds>? = null
        var quantity: Int? = null
        var cachedMarketPrice: Double? = null
        var marketPriceUpdated: Timestamp? = null
        var collectionCategory: CollectionCategory? = null
        var loopContinue = true
        while (loopContinue) {
            val decodedIdx =
                input.decodeElementIndex(desc)
            // The decoder returns -1 when the structure ends, and any index outside 0 to 9 raises
            // UnknownFieldException. Each branch passes the local's current value as the previous
            // value, which the decoder may use if the same element arrives again.
            when (decodedIdx) {
                -1 -> {
                    loopContinue = false
                }

                0 -> {
                    // The previous string is rewrapped so the decoder receives the same type it
                    // returns, and the result is unwrapped again; a null element sets wishlistKey
                    // back to null.
                    val nvid =
                        input.decodeNullableSerializableElement(
                            desc,
                            0,
                            CollectionIdResponse.serializer(),
                            wishlistKey?.let { CollectionIdResponse(it) }
                        )
                    wishlistKey = nvid?.value
                }

                1 -> listType = input.decodeNullableSerializableElement(
                    desc,
                    1,
                    String.serializer(),
                    listType
                )

                2 -> title = input.decodeNullableSerializableElement(
                    desc,
                    2,
                    String.serializer(),
                    title
                )

                3 -> description = input.decodeNullableSerializableElement(
                    desc,
                    3,
                    String.serializer(),
                    description
                )

                4 -> createdAt = input.decodeNullableSerializableElement(
                    desc,
                    4,
                    TimestampSerializer,
                    createdAt
                )

                // Uses the non-nullable list serializer from the lazy table; the cast is needed
                // because the table stores serializers with a star type.
                5 -> productIds = input.decodeSerializableElement(
                    desc,
                    5,
                    lazySerializers[5]!!.value as KSerializer<List<LongIds>>,
                    productIds
                )

                6 -> quantity = input.decodeNullableSerializableElement(
                    desc,
                    6,
                    Int.serializer(),
                    quantity
                )

                7 -> cachedMarketPrice = input.decodeNullableSerializableElement(
                    desc,
                    7,
                    Double.serializer(),
                    cachedMarketPrice
                )

                8 -> marketPriceUpdated = input.decodeNullableSerializableElement(
                    desc,
                    8,
                    TimestampSerializer,
                    marketPriceUpdated
                )

                // Same pattern as element 5: the non-nullable enum serializer from the lazy table,
                // cast from its star type.
                9 -> collectionCategory = input.decodeSerializableElement(
                    desc,
                    9,
                    lazySerializers[9]!!.value as KSerializer<CollectionCategory>,
                    collectionCategory
                )

                else -> throw UnknownFieldException(decodedIdx)
            }
        }
        input.endStructure(desc)
        // Example: input holding only title and listQuantity 3 yields id null, productIds empty,
        // quantity 3 and collectionCategory LIST.
        return CollectionResponse(
            id = wishlistKey?.let { CollectionIdResponse(it) },
            listType = listType,
            title = title,
            description = description,
            createdAt = createdAt,
            productIds = productIds ?: emptyList<LongIds>(),
            quantity = quantity,
            cachedMarketPrice = cachedMarketPrice,
            marketPriceUpdated = marketPriceUpdated,
            collectionCategory = collectionCategory ?: CollectionCategory.LIST,
        )
    }

    /**
     * Writes elements in index order. Each guard writes an element when the format wants defaults
     * or when the value differs from its constructor default, so with defaults off a null field,
     * an empty product list or LIST produces no key at all.
     */
    public override fun serialize(encoder: Encoder, value: CollectionResponse) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        val lazySerializers = CollectionResponse.lazySerializers
        // The id is written in its wrapped form under the wire name wishlistKey, which is the form
        // deserialize unwraps.
        if (output.shouldEncodeElementDefault(desc, 0) || value.id != null) {
            output.encodeNullableSerializableElement(
                desc,
                0,
                CollectionIdResponse.serializer(),
                value.id
            )
        }
        if (output.shouldEncodeElementDefault(desc, 1) || value.listType != null) {
            output.encodeNullableSerializableElement(
                desc,
                1,
                String.serializer(),
                value.listType
            )
        }
        if (output.shouldEncodeElementDefault(desc, 2) || value.title != null) {
            output.encodeNullableSerializableElement(
                desc,
                2,
                String.serializer(),
                value.title
            )
        }
        if (output.shouldEncodeElementDefault(desc, 3) || value.description != null) {
            output.encodeNullableSerializableElement(
                desc,
                3,
                String.serializer(),
                value.description
            )
        }
        if (output.shouldEncodeElementDefault(desc, 4) || value.createdAt != null) {
            output.encodeNullableSerializableElement(
                desc,
                4,
                TimestampSerializer,
                value.createdAt
            )
        }
        // The check uses list equality, so any empty list counts as the default and is omitted
        // when defaults are off.
        if (output.shouldEncodeElementDefault(desc, 5) || value.productIds != emptyList<LongIds>()) {
            output.encodeSerializableElement(
                desc,
                5,
                lazySerializers[5]!!.value as KSerializer<List<LongIds>>,
                value.productIds
            )
        }
        if (output.shouldEncodeElementDefault(desc, 6) || value.quantity != null) {
            output.encodeNullableSerializableElement(
                desc,
                6,
                Int.serializer(),
                value.quantity
            )
        }
        if (output.shouldEncodeElementDefault(desc, 7) || value.cachedMarketPrice != null) {
            output.encodeNullableSerializableElement(
                desc,
                7,
                Double.serializer(),
                value.cachedMarketPrice
            )
        }
        if (output.shouldEncodeElementDefault(desc, 8) || value.marketPriceUpdated != null) {
            output.encodeNullableSerializableElement(
                desc,
                8,
                TimestampSerializer,
                value.marketPriceUpdated
            )
        }
        // Unless defaults are requested, only a category other than LIST is written; decoding an
        // absent element gives LIST back, so the round trip keeps the value.
        if (output.shouldEncodeElementDefault(desc, 9) || value.collectionCategory != CollectionCategory.LIST) {
            output.encodeSerializableElement(
                desc,
                9,
                lazySerializers[9]!!.value as KSerializer<CollectionCategory>,
                value.collectionCategory
            )
        }
        output.endStructure(desc)
    }

    /**
     * Empty because CollectionResponse has no type parameters.
     */
    public override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>()
}
