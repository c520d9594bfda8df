/*
 * Converts BulkUpsertItemsRequest to and from a structure with one required element, items, which
 * is a list of BulkUpsertItem. The descriptor, childSerializers, deserialize and serialize all use
 * the same lazily built list serializer at slot 0. Decoding reads element indices until the
 * decoder reports it is done, and only then checks that items was seen.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package collection.service

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for [BulkUpsertItemsRequest]
 */
@InternalSerializationApi
internal object BulkUpsertItemsRequestSerializer
    : GeneratedSerializer<BulkUpsertItemsRequest> {
    // The list serializer is built lazily on first use and then reused by every later call.
    private val serializers = arrayOf(lazy { ListSerializer(BulkUpsertItem.serializer()) })

    // Declares one element at index 0, and the false flag marks items as required with no default.
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lannotec.lannotec.collection.service.BulkUpsertItemsRequest", this, 1).apply {
            addElement("items", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        serializers[0].value
    )

    override fun deserialize(decoder: Decoder): BulkUpsertItemsRequest {
        val decoder = decoder.beginStructure(descriptor)
        val serializers = serializers
        var flag0 = true
        var index = 0
        var field0: List<BulkUpsertItem>? = null

        while (flag0) {
            // Index 0 is the only known element, so any other index throws UnknownFieldException
            // instead of being skipped.
            when (val i = decoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> flag0 = false
                0 -> {
                    // If the items key appears more than once, the list decoded earlier is passed
                    // in as the previous value.
                    field0 = decoder.decodeSerializableElement(
                        descriptor,
                        0,
                        serializers[0].value,
                        field0
                    )
                    // Bit 0 records that items was present; with no items key the mask stays 0,
                    // field0 stays null and decoding fails with MissingFieldException.
                    index = index or 1
                }
                else -> throw UnknownFieldException(i)
            }
        }

        // The structure is closed only after DECODE_DONE, so the missing-field check below sees
        // the whole input.
        decoder.endStructure(descriptor)
        // Example: input with no items key leaves field0 null, so construction throws
        // MissingFieldException with items and this descriptor's serial name.
        return BulkUpsertItemsRequest(
            items = field0 ?: throw MissingFieldException("items", descriptor.serialName)
        )
    }

    override fun serialize(encoder: Encoder, value: BulkUpsertItemsRequest) {
        val output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(
           descriptor,
            0,
            serializers[0].value,
            value.items
        )
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
