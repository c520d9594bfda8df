/*
 * Converts PriceHistoryResultItem to and from serialized form by hand, using seven elements whose
 * indices must match across the descriptor, childSerializers, deserialize and serialize. Decoding
 * loops over the element indices the format reports, stores each value in a local, sets a bit, and
 * then builds the item. Encoding writes skuId and buckets every time and writes each nullable
 * field only when it is non-null or the encoder asks for defaults. The two quantity fields pass
 * through IntAsStringSerializer, and buckets pass through a list serializer built lazily.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package collection.service

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import serial.numeric.IntAsStringSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object PriceHistoryResultItemSerializer : GeneratedSerializer<PriceHistoryResultItem> {
    // Serializer of the buckets list, created on first use
    private val bucketsSerializer: KSerializer<List<PriceHistoryBucket>> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // Under PUBLICATION mode, threads racing on first use may each build a ListSerializer, but
        // all of them then read the one stored instance.
        ListSerializer(PriceHistoryBucket.serializer())
    }

    override val descriptor: SerialDescriptor =
        object : PluginGeneratedSerialDescriptor("com.lannotec.lannotec.collection.service.PriceHistoryResultItem", PriceHistoryResultItemSerializer, 7) {
            init {
                // The order of these calls fixes indices 0 to 6, which the when branches in
                // deserialize and the element calls in serialize rely on.
                addElement("skuId", isOptional = false)
                // Elements marked optional may be absent from the input; only skuId and buckets
                // are required.
                addElement("variant", isOptional = true)
                addElement("language", isOptional = true)
                addElement("condition", isOptional = true)
                addElement("averageDailyQuantitySold", isOptional = true)
                addElement("totalQuantitySold", isOptional = true)
                addElement("buckets", isOptional = false)
            }
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The entries follow element index order, so entries 4 and 5 are the two quantity fields
        // and entry 6 is the buckets list.
        return arrayOf(
            String.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            IntAsStringSerializer,
            IntAsStringSerializer,
            bucketsSerializer,
        )
    }

    override fun deserialize(decoder: Decoder): PriceHistoryResultItem {
        val serialDescriptor: SerialDescriptor = this.descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(serialDescriptor)
        // Bit n is set once element n has been read
        var seenElements: Int = 0
        // Each local starts as null, so after the loop a null marks a key that never appeared, or
        // a nullable key given as null.
        var skuId: String? = null
        var variant: String? = null
        var language: String? = null
        var condition: String? = null
        var averageDailyQuantitySold: Int? = null
        var totalQuantitySold: Int? = null
        var buckets: List<PriceHistoryBucket>? = null
        var decoding: Boolean = true
        while (decoding) {
            // The format returns the index of the next element present, or -1 once the structure
            // ends, which stops the loop.
            val index: Int = compositeDecoder.decodeElementIndex(serialDescriptor)
            when (index) {
                -1 -> decoding = false
                0 -> {
                    skuId = compositeDecoder.decodeStringElement(serialDescriptor, 0)
                    seenElements = seenElements or 1
                }

                1 -> {
                    // The current value is passed as the previous value, which the decoder may use
                    // if the same key appears more than once.
                    variant = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, String.serializer(), variant)
                    seenElements = seenElements or 2
                }

                2 -> {
                    language = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, String.serializer(), language)
                    seenElements = seenElements or 4
                }

                3 -> {
                    condition = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, String.serializer(), condition)
                    seenElements = seenElements or 8
                }

                4 -> {
                    // The quantity is read through IntAsStringSerializer as a nullable element, so
                    // an explicit null or an absent key both leave it null.
                    averageDailyQuantitySold = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, IntAsStringSerializer, averageDailyQuantitySold)
                    seenElements = seenElements or 16
                }

                5 -> {
                    totalQuantitySold = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, IntAsStringSerializer, totalQuantitySold)
                    seenElements = seenElements or 32
                }

                6 -> {
                    // Buckets are decoded as a non-null element, so a null value under this key
                    // fails here rather than reaching the constructor.
                    buckets = compositeDecoder.decodeSerializableElement(serialDescriptor, 6, bucketsSerializer, buckets)
                    seenElements = seenElements or 64
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // The structure must be closed after the loop and before the item is built, so the format
        // can finish reading the object.
        compositeDecoder.endStructure(serialDescriptor)
        // seenElements records which keys were present; for input holding only skuId and buckets
        // it is 1 or 64 = 65. A missing skuId or buckets fails with MissingFieldException.
        return PriceHistoryResultItem(
            skuId ?: throw MissingFieldException("skuId", serialDescriptor.serialName),
            variant,
            language,
            condition,
            averageDailyQuantitySold,
            totalQuantitySold,
            buckets ?: throw MissingFieldException("buckets", serialDescriptor.serialName),
        )
    }

    override fun serialize(encoder: Encoder, value: PriceHistoryResultItem) {
        val serialDescriptor: SerialDescriptor = this.descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(serialDescriptor)
        val skuId: String = value.skuId
        val totalQuantitySold: Int? = value.totalQuantitySold
        val averageDailyQuantitySold: Int? = value.averageDailyQuantitySold
        val condition: String? = value.condition
        val language: String? = value.language
        val variant: String? = value.variant
        compositeEncoder.encodeStringElement(serialDescriptor, 0, skuId)
        // A null field is skipped unless shouldEncodeElementDefault returns true. For example,
        // with variant null and the encoder returning false, no "variant" key is written, and
        // decoding that output leaves variant null again.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || variant != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, String.serializer(), variant)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || language != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, String.serializer(), language)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || condition != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, String.serializer(), condition)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || averageDailyQuantitySold != null) {
            // Quantities are written through IntAsStringSerializer, matching the serializer that
            // deserialize uses for indices 4 and 5.
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, IntAsStringSerializer, averageDailyQuantitySold)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 5) || totalQuantitySold != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 5, IntAsStringSerializer, totalQuantitySold)
        }
        // Buckets are written even when the list is empty, because deserialize requires this key.
        compositeEncoder.encodeSerializableElement(serialDescriptor, 6, bucketsSerializer, value.buckets)
        compositeEncoder.endStructure(serialDescriptor)
    }

    /**
     * PriceHistoryResultItem has no type parameters, so there are no serializers to supply for
     * them.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
