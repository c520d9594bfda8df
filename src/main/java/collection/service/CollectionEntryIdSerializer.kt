/*
 * Converts CollectionEntryId to and from a bare Long by hand instead of a nested object, because
 * the descriptor reports itself as inline. The descriptor's single "value" element,
 * childSerializers and the two transfer methods all assume one Long, so changing the wrapped type
 * means updating all four together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package collection.service

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object CollectionEntryIdSerializer : GeneratedSerializer<CollectionEntryId> {
    override val descriptor: SerialDescriptor =
        object : PluginGeneratedSerialDescriptor("com.lannotec.lannotec.collection.service.CollectionEntryId", CollectionEntryIdSerializer, 1) {
            // Describes an inline value class wrapping a single element
            override val isInline: Boolean
                get() = true

            init {
                // The element is marked required, so a format always sees exactly one inner value
                // for the inline wrapper.
                addElement("value", isOptional = false)
            }
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Long.serializer())
    }

    override fun deserialize(decoder: Decoder): CollectionEntryId {
        // decodeInline returns a decoder for the wrapped value alone, and reading it with
        // decodeLong fails if the input is not a Long.
        val collectionEntryIdValue: Long = decoder.decodeInline(descriptor).decodeLong()
        return CollectionEntryId(collectionEntryIdValue)
    }

    override fun serialize(encoder: Encoder, value: CollectionEntryId) {
        // Encoding the inline descriptor first lets the format write just the number that follows,
        // not a structure around it.
        val elementEncoder: Encoder = encoder.encodeInline(
            descriptor = descriptor,
        )
        val collectionEntryId: Long = value.value
        elementEncoder.encodeLong(
            value = collectionEntryId,
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
