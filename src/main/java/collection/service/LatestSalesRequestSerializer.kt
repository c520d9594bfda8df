/*
 * Serializes LatestSalesRequest by hand as a structure with one Int element, limit, at index 0.
 * The descriptor, childSerializers and both the decode and encode paths refer to that index, so
 * they must change together. Decoding loops over element indices, keeps a bit mask of which fields
 * arrived, and passes the mask and the value to a two-argument LatestSalesRequest constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package collection.service

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object LatestSalesRequestSerializer : GeneratedSerializer<LatestSalesRequest> {
    /**
     * The serial name is a fixed string, not taken from this file's package.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.lannotec.lannotec.collection.service.LatestSalesRequest") {
            element<Int>("limit")
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Int.serializer())
    }

    override fun deserialize(decoder: Decoder): LatestSalesRequest {
        val descriptor = this.descriptor
        val serialElementDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        // Bit 0 is set once "limit" has been read
        var seen = 0
        var decoding = true
        var value = 0
        while (decoding) {
            val index = serialElementDecoder.decodeElementIndex(descriptor)
            // -1 is the end-of-structure marker that decodeElementIndex returns once no elements
            // remain.
            if (index == -1) {
                decoding = false
            } else if (index == 0) {
                value = serialElementDecoder.decodeIntElement(descriptor, 0)
                seen = 1
            } else {
                throw UnknownFieldException(index)
            }
        }
        serialElementDecoder.endStructure(descriptor)
        // With empty input such as {}, both seen and value stay 0, giving LatestSalesRequest(0,
        // 0).
        return LatestSalesRequest(seen, value)
    }

    override fun serialize(encoder: Encoder, value: LatestSalesRequest) {
        val descriptor = this.descriptor
        val serialEncoder = encoder.beginStructure(descriptor)
        // limit is written every time, even when it is zero.
        serialEncoder.encodeIntElement(descriptor, 0, value.limit)
        serialEncoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return arrayOf()
    }
}
