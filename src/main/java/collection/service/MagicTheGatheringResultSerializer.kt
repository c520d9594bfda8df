/*
 * Converts MagicTheGatheringResult to and from a structure with one required element, card, which
 * MagicTheGatheringCardSerializer handles. Decoding loops over element indices until the decoder
 * is done and builds the result only if card was read. Serializing always writes card at index 0.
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

/**
 * Serializer for [MagicTheGatheringResult]
 */
@InternalSerializationApi
internal object MagicTheGatheringResultSerializer
    : GeneratedSerializer<MagicTheGatheringResult> {

    // Declares a single element at index 0, and the false flag marks card as not optional.
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lannotec.lannotec.collection.service.MagicTheGatheringResult", this, 1).apply {
            addElement("card", false)
        }

    // Reports MagicTheGatheringCardSerializer as the only child, which matches the one element in
    // the descriptor.
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        MagicTheGatheringCardSerializer
    )

    override fun deserialize(decoder: Decoder): MagicTheGatheringResult {
        val decoder = decoder.beginStructure(descriptor)
        var flag0 = true
        var index = 0
        var field0: MagicTheGatheringCard? = null

        while (flag0) {
            // Any index other than 0 or DECODE_DONE throws UnknownFieldException.
            when (val i = decoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> flag0 = false
                0 -> {
                    // If card appears twice, the card decoded earlier is passed in as the previous
                    // value.
                    field0 = decoder.decodeSerializableElement(
                        descriptor,
                        0,
                        MagicTheGatheringCardSerializer,
                        field0
                    )
                    // Sets bit 0 of the presence mask for card.
                    index = index or 1
                }
                else -> throw UnknownFieldException(i)
            }
        }

        decoder.endStructure(descriptor)
        // A missing card leaves field0 null, so construction throws MissingFieldException with
        // card and this descriptor's serial name.
        return MagicTheGatheringResult(
            card = field0 ?: throw MissingFieldException("card", descriptor.serialName)
        )
    }

    override fun serialize(encoder: Encoder, value: MagicTheGatheringResult) {
        val output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(
           descriptor,
            0,
            MagicTheGatheringCardSerializer,
            value.card
        )
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
