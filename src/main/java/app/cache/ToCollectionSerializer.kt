/*
 * Turns a ToCollection into a structure whose only element, collectionId at index 0, is written
 * and read through CollectionId's own serializer. Decoding reads element indices until
 * DECODE_DONE, then builds the value only if collectionId was seen.
 */
package app.cache

import app.collection3.CollectionId
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@OptIn(ExperimentalSerializationApi::class)
object ToCollectionSerializer : KSerializer<ToCollection> {
    /**
     * Encoding, decoding and the missing-field error all use this serial name, so stored data
     * matches only while it stays the same.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.example.cardvault.collection.addproducts.AddProductsMode.ToCollection") {
            element("collectionId", CollectionId.Companion.serializer().descriptor)
        }

    override fun serialize(encoder: Encoder, value: ToCollection) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, CollectionId.Companion.serializer(), value.collectionId)
        }
    }

    override fun deserialize(decoder: Decoder): ToCollection {
        return decoder.decodeStructure(descriptor) {
            var collectionId: CollectionId? = null
            // The format reports elements in any order and says when they end. An index other than
            // 0 stops decoding with a SerializationException.
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    // If collectionId appears twice, the earlier value is passed in and the later
                    // read replaces it.
                    0 -> collectionId = decodeSerializableElement(descriptor, 0, CollectionId.Companion.serializer(), collectionId) as CollectionId?
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
            // Input with no collectionId fails here and is never turned into a ToCollection with a
            // null id.
            ToCollection(collectionId ?: throw MissingFieldException("collectionId", descriptor.serialName))
        }
    }
}
