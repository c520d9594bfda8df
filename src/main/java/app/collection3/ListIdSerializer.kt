/*
 * Serializes ListId by hand as a structure with one required string element, value, at index 0.
 * The Suppress annotation lets the file reach internal kotlinx.serialization members. descriptor
 * names the structure and its element. childSerializers reports the String serializer. deserialize
 * and serialize read and write that single element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.collection3

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@InternalSerializationApi
object ListIdSerializer : GeneratedSerializer<ListId> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lannotec.lannotec.collection.source.CollectionId.ListId", this, 1).apply {
            addElement("value", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun deserialize(decoder: Decoder): ListId = decoder.decodeStructure(descriptor) {
        // Stays null until element 0 is read, so a missing value shows up after the loop ends.
        var v: String? = null

        while (true) {
            when (val i =
                decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> v = decodeStringElement(descriptor, i)
                else -> throw UnknownFieldException(i)
            }
        }

        // A missing value throws MissingFieldException with the field and serial name; if value
        // appears twice, the last one read wins.
        ListId(v ?: throw MissingFieldException("value", descriptor.serialName))
    }

    override fun serialize(encoder: Encoder, value: ListId): Unit = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.value)
    }
}
