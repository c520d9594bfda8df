package collection.service

import app.util.SerialDescriptors
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import logging.Logger

/**
 * Custom serializer for ProductType that handles unknown values gracefully.
 * Deserializes to string first, then finds matching ProductType.
 * Falls back to CARDS for unrecognized values.
 */
object ProductTypeSerializer : KSerializer<ProductType> {

    override val descriptor: SerialDescriptor =
        SerialDescriptors.stringDescriptor(serialName = "ProductType")

    override fun serialize(encoder: Encoder, value: ProductType) {
        // Writes apiValue rather than the enum name, matching the lookup used when decoding.
        encoder.encodeString(value = value.apiValue)
    }

    override fun deserialize(decoder: Decoder): ProductType {
        val rawValue = decoder.decodeString()
        // Exact, case-sensitive comparison against apiValue; enum names are not matched.
        val knownType = ProductType.entries.find { it.apiValue == rawValue }

        if (knownType != null) return knownType

        // Logged as a warning instead of thrown, so one unknown value does not fail the enclosing
        // payload.
        Logger.w(
            IllegalStateException("Failed to deserialize $rawValue; fallback to ${ProductType.CARDS}"),
            extraInfo = { rawValue }
        )

        return ProductType.CARDS
    }
}
