package collection.service

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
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
    /**
     * All three elements are flagged optional, so any absent key simply decodes as null.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lannotec.lannotec.collection.service.MagicTheGatheringCard", this, 3).apply {
            addElement("legalities", true)
            addElement("rulings", true)
            addElement("manaCost", true)
        }

    /**
     * Indexes 0 and 1 of lazySerializers must line up with legalities and rulings in the
     * descriptor; manaCost uses the plain string serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = MagicTheGatheringCard.lazySerializers
        return arrayOf(
            serializers[0].value.nullable,
            serializers[1].value.nullable,
            String.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): MagicTheGatheringCard {
        val descriptor = descriptor
        val serializers = MagicTheGatheringCard.lazySerializers
        val input = decoder.beginStructure(descriptor)
        // Each field starts null and stays null if its key never appears, so an empty object
        // yields a card with all three null.
        var legalities: Map<String, Any?>? = null
        var rulings: List<Any?>? = null
        var manaCost: String? = null
        var decodeDone = false
        while (!decodeDone) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decodeDone = true
                0 -> legalities = input.decodeNullableSerializableElement(descriptor, 0, serializers[0].value, legalities)
                1 -> rulings = input.decodeNullableSerializableElement(descriptor, 1, serializers[1].value, rulings)
                2 -> manaCost = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), manaCost)
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Argument order must stay legalities, rulings, manaCost to match the constructor.
        return MagicTheGatheringCard(legalities, rulings, manaCost)
    }

    override fun serialize(encoder: Encoder, value: MagicTheGatheringCard) {
        val descriptor = descriptor
        val serializers = MagicTheGatheringCard.lazySerializers
        val output = encoder.beginStructure(descriptor)
        // Null counts as the default, so a null field is left out unless the format is set to
        // encode defaults.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.legalities != null) {
            output.encodeNullableSerializableElement(descriptor, 0, serializers[0].value, value.legalities)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.rulings != null) {
            output.encodeNullableSerializableElement(descriptor, 1, serializers[1].value, value.rulings)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.manaCost != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.manaCost)
        }
        output.endStructure(descriptor)
    }
}
