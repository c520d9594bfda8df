/*
 * Serializer that maps a CreateCollectionResponse to a structure with one required element named
 * "wishlistKey", holding a CollectionIdResponse. The descriptor, childSerializers, deserialize and
 * serialize all refer to that element by index 0, so they must be changed together. Decoding reads
 * element indices until DECODE_DONE and fails if the element never appeared; encoding always
 * writes it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package collection.service

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object CreateCollectionResponseSerializer : GeneratedSerializer<CreateCollectionResponse> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lannotec.lannotec.collection.service.CreateCollectionResponse", this, 1).apply {
            addElement("wishlistKey", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(CollectionIdResponse.serializer())

    override fun deserialize(decoder: Decoder): CreateCollectionResponse {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        var wishlistKey: CollectionIdResponse? = null
        var decodeDone = false
        while (!decodeDone) {
            // Elements may arrive in any order or more than once; a repeated index passes the
            // earlier value along as the previous value.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decodeDone = true
                0 -> wishlistKey = input.decodeSerializableElement(descriptor, 0, CollectionIdResponse.serializer(), wishlistKey)
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // If the input had no wishlistKey, decoding fails here with MissingFieldException naming
        // the descriptor's serial name instead of returning a null.
        return CreateCollectionResponse(wishlistKey ?: throw MissingFieldException("wishlistKey", descriptor.serialName))
    }

    override fun serialize(encoder: Encoder, value: CreateCollectionResponse) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        // The collectionIdResponse property is written at index 0, so it shows up under the
        // element name "wishlistKey".
        output.encodeSerializableElement(descriptor, 0, CollectionIdResponse.serializer(), value.collectionIdResponse)
        output.endStructure(descriptor)
    }
}
