/*
 * Serializer for MagicTheGatheringCard with three optional, nullable elements: legalities as a
 * string-to-string map, rulings as a list of RulingResponse, and manaCost as a string. The indices
 * 0, 1 and 2 are shared by the descriptor, childSerializers, deserialize and serialize, so
 * reordering one means changing all four. Decoding leaves any absent element null, and encoding
 * skips a null element unless the format asks for default values to be written.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package collection.service

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object MagicTheGatheringCardSerializer : GeneratedSerializer<MagicTheGatheringCard> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lannotec.lannotec.collection.service.MagicTheGatheringCard", this, 3).apply {
            // The true flag marks each element as optional, so input may leave out any of the
            // three keys.
            addElement("legalities", true)
            addElement("rulings", true)
            addElement("manaCost", true)
        }

    // legalities is a map of strings and rulings a list of {ruling, date}
    private val legalitiesSerializer = MapSerializer(String.serializer(), String.serializer())
    /**
     * Built once and reused by both deserialize and serialize rather than created on every call.
     */
    private val rulingsSerializer = ListSerializer(RulingResponse.serializer())

    /**
     * Entries 0 and 1 must line up with legalities and rulings in the descriptor; manaCost uses
     * the plain string serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            legalitiesSerializer.nullable,
            rulingsSerializer.nullable,
            String.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): MagicTheGatheringCard {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        var legalities: Map<String, String>? = null
        var rulings: List<RulingResponse>? = null
        var manaCost: String? = null
        var decodeDone = false
        while (!decodeDone) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decodeDone = true
                // The nullable decode accepts an explicit null in the input as well as a value;
                // passing the current value lets a repeated key see the earlier result.
                0 -> legalities = input.decodeNullableSerializableElement(descriptor, 0, legalitiesSerializer, legalities)
                1 -> rulings = input.decodeNullableSerializableElement(descriptor, 1, rulingsSerializer, rulings)
                2 -> manaCost = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), manaCost)
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Any element missing from the input reaches the constructor as null; for example, input
        // holding only manaCost gives a card with null legalities and rulings.
        return MagicTheGatheringCard(legalities, rulings, manaCost)
    }

    override fun serialize(encoder: Encoder, value: MagicTheGatheringCard) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        // A null field is left out unless shouldEncodeElementDefault reports that the format wants
        // defaults written, in which case an explicit null is written; a non-null value is always
        // written.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.legalities != null) {
            output.encodeNullableSerializableElement(descriptor, 0, legalitiesSerializer, value.legalities)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.rulings != null) {
            output.encodeNullableSerializableElement(descriptor, 1, rulingsSerializer, value.rulings)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.manaCost != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.manaCost)
        }
        output.endStructure(descriptor)
    }
}
