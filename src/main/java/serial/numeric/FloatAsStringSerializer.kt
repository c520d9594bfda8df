package serial.numeric

import kotlinx.serialization.descriptors.PrimitiveKind

import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes a float as a string.
 * Blank or malformed input decodes to null; null encodes as an empty string.
 */
object FloatAsStringSerializer : KSerializer<Float?> {

    @JvmField
    val DESCRIPTOR: SerialDescriptor = PrimitiveSerialDescriptor("FloatAsString", PrimitiveKind.STRING)

    override val descriptor: SerialDescriptor
        get() = DESCRIPTOR

    /**
     * Null is written as an empty string, which deserialize reads back as null, so null
     * round-trips.
     */
    override fun serialize(encoder: Encoder, value: Float?) = encoder.encodeString(value?.toString().orEmpty())
    override fun deserialize(decoder: Decoder): Float? {
        val value = decoder.decodeString()
        if (value.isBlank()) return null
        // Text that isn't a number, such as "abc", yields null instead of throwing.
        return value.toFloatOrNull()
    }
}
