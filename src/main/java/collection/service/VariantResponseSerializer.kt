/*
 * Converts VariantResponse to and from kotlinx.serialization formats as a two-element structure,
 * with name at index 0 and displayOrder at index 1. Decoding loops over the indices the decoder
 * reports and keeps null for absent elements, then builds the object after ending the structure.
 * Encoding writes an element only if it is non-null or the format requests defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package collection.service

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object VariantResponseSerializer : GeneratedSerializer<VariantResponse> {
    /**
     * Both elements are optional, so a structure missing either key still decodes.
     */
    public override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lannotec.lannotec.collection.service.VariantResponse", this, 2).apply {
            addElement("name", true)
            addElement("displayOrder", true)
        }

    /**
     * Nullable serializers in descriptor order, name first and then displayOrder.
     */
    public override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer().nullable, Int.serializer().nullable)

    public override fun deserialize(decoder: Decoder): VariantResponse {
        val desc = descriptor
        val input = decoder.beginStructure(desc)

        var name: String? = null
        var displayOrder: Int? = null
        var loopContinue = true
        while (loopContinue) {
            val decodedIdx =
                input.decodeElementIndex(desc)
            // -1 signals the end of the structure, and any index other than 0 or 1 throws
            // UnknownFieldException.
            when (decodedIdx) {
                -1 -> {
                    loopContinue = false
                }

                0 -> name = input.decodeNullableSerializableElement(
                    desc,
                    0,
                    String.serializer(),
                    name
                )

                1 -> displayOrder = input.decodeNullableSerializableElement(
                    desc,
                    1,
                    Int.serializer(),
                    displayOrder
                )

                else -> throw UnknownFieldException(decodedIdx)
            }
        }
        input.endStructure(desc)
        // Example: input with only displayOrder 2 gives a VariantResponse with name null and
        // displayOrder 2.
        return VariantResponse(
            name = name,
            displayOrder = displayOrder
        )
    }

    public override fun serialize(encoder: Encoder, value: VariantResponse) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // Each guard skips a null value unless the format asks for defaults, so a variant with
        // both fields null is written as an empty structure.
        if (output.shouldEncodeElementDefault(desc, 0) || value.name != null) {
            output.encodeNullableSerializableElement(
                desc,
                0,
                String.serializer(),
                value.name
            )
        }
        if (output.shouldEncodeElementDefault(desc, 1) || value.displayOrder != null) {
            output.encodeNullableSerializableElement(
                desc,
                1,
                Int.serializer(),
                value.displayOrder
            )
        }
        output.endStructure(desc)
    }

    /**
     * Empty because VariantResponse has no type parameters.
     */
    public override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>()
}
