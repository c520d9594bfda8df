/*
 * Converts a nullable Int to and from its decimal string form. Null encodes as an empty string,
 * and a blank or non-numeric string decodes back to null rather than throwing.
 */
package serial.numeric

import kotlinx.serialization.descriptors.PrimitiveKind

import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object IntAsStringSerializer : KSerializer<Int?> {
    @JvmField
    val DESCRIPTOR: SerialDescriptor = PrimitiveSerialDescriptor("IntAsString", PrimitiveKind.STRING)

    override val descriptor: SerialDescriptor
        get() = DESCRIPTOR

    override fun serialize(encoder: Encoder, value: Int?) = encoder.encodeString(value?.toString().orEmpty())

    /**
     * Values outside the Int range, such as "3000000000", also decode to null, because toIntOrNull
     * rejects overflow.
     */
    override fun deserialize(decoder: Decoder): Int? {
        return decoder.decodeString().let { if (it.isBlank()) null else it.toIntOrNull() }
    }
}
