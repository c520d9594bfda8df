package support

import app.collection3.CollectionId
import app.collection3.ListId
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A collection id written as its plain string value; a decoded value is a list (wishlist) id.
 */
object CollectionIdSerializer : KSerializer<CollectionId> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("support.CollectionIdSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): CollectionId = ListId(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: CollectionId) {
        encoder.encodeString(value.value)
    }
}
