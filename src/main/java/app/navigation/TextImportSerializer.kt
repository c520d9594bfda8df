/*
 * Serializes TextImportDestination as a structure with one required element, mode, which is
 * written and read through TextImportMode's serializer. The file-level suppressions let this code
 * reach kotlinx.serialization's internal descriptor and missing-field helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navigation

import app.importflow.TextImportMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
internal object TextImportSerializer : GeneratedSerializer<TextImportDestination> {
    /**
     * The descriptor holds exactly one element, and its index 0 must match the index used in
     * serialize and deserialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.lannotec.lannotec.core.navigation.NavigationDestination.TextImport",
            this,
            1,
        ).apply {
            addElement("mode", isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        TextImportMode.Companion.serializer() as KSerializer<TextImportMode>,
    )

    override fun deserialize(decoder: Decoder): TextImportDestination {
        var index: Int
        var mode: TextImportMode? = null
        var seenMask = 0

        val beginStructure = decoder.beginStructure(descriptor)
        var endOfInput = true

        // Reads elements until decodeElementIndex returns -1. Index 0 is mode, and any other index
        // throws UnknownFieldException.
        while (endOfInput) {
            index = beginStructure.decodeElementIndex(descriptor)

            when (index) {
                -1 -> endOfInput = false
                0 -> {
                    // previousValue lets a repeated mode element be decoded against the value read
                    // before it.
                    mode = beginStructure.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = TextImportMode.Companion.serializer() as KSerializer<TextImportMode>,
                        previousValue = mode,
                    )
                    // Bit 0 records that mode was seen.
                    seenMask = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }

        beginStructure.endStructure(descriptor)

        // The "mode" element is required
        if (seenMask != 1) {
            // Reports the missing mode element when the input never contained index 0; for
            // example, an empty structure leaves seenMask at 0.
            throwMissingFieldException(seenMask, 1, descriptor)
        }

        // mode is non-null here because seenMask becomes 1 only after mode is decoded.
        return TextImportDestination(
            mode = mode!!,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: TextImportDestination,
    ) {
        val beginStructure = encoder.beginStructure(descriptor)
        // Writes mode as element 0, and no other field is encoded.
        beginStructure.encodeSerializableElement(descriptor, 0, TextImportMode.Companion.serializer() as KSerializer<TextImportMode>, value.mode)
        beginStructure.endStructure(descriptor)
    }

    /**
     * There are no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return arrayOf()
    }
}
