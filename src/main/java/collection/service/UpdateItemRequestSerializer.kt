/*
 * Hand-written kotlinx.serialization serializer for UpdateItemRequest, built on a descriptor with
 * two elements named listItemId and quantity. Encoding wraps entryId in CollectionEntryId for
 * CollectionEntryIdSerializer. Decoding reads elements in any order, records each one in a bitmask
 * and, once the structure is closed, rejects input that lacks either field. The file-level
 * Suppress lets it call internal library members such as throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package collection.service

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/** Serializer for [UpdateItemRequest]; [UpdateItemRequest.entryId] goes through [CollectionEntryIdSerializer]. */
@OptIn(InternalSerializationApi::class)
internal object UpdateItemRequestSerializer : GeneratedSerializer<UpdateItemRequest> {

    /**
     * Element order fixes indices 0 and 1 used below, and false marks both elements as required.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("collection.service.UpdateItemRequest", this, 2).apply {
            addElement("listItemId", false)
            addElement("quantity", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(CollectionEntryIdSerializer, Int.serializer())

    override fun serialize(encoder: Encoder, value: UpdateItemRequest) {
        val composite = encoder.beginStructure(descriptor)
        // The request holds the raw entry id, so it is rewrapped in CollectionEntryId and written
        // under the JSON key listItemId.
        composite.encodeSerializableElement(descriptor, 0, CollectionEntryIdSerializer, CollectionEntryId(value.entryId))
        composite.encodeIntElement(descriptor, 1, value.quantity)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): UpdateItemRequest {
        val composite = decoder.beginStructure(descriptor)
        var listItemId: CollectionEntryId? = null
        var quantity = 0
        // Bit 1 marks listItemId and bit 2 marks quantity, so a complete object leaves seen equal
        // to 3.
        var seen = 0

        loop@ while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    listItemId = composite.decodeSerializableElement(descriptor, 0, CollectionEntryIdSerializer, listItemId)
                    seen = seen or 1
                }
                1 -> {
                    quantity = composite.decodeIntElement(descriptor, 1)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // For input with only quantity, seen ends at 2, and 2 and 3 gives 2, so the check below
        // throws for listItemId.
        composite.endStructure(descriptor)

        // Both fields are required.
        if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)

        // Quantity comes first, then the raw id; the mask check guarantees listItemId was assigned
        // before the non-null assertion.
        return UpdateItemRequest(
            quantity,
            listItemId!!.value,
        )
    }
}
