/*
 * Converts ListingFilters to and from kotlinx.serialization formats as a structure with two
 * optional elements, term at index 0 and range at index 1. deserialize reads elements in whatever
 * order the decoder reports them until it signals the end. serialize writes each element only when
 * it is non-null or the format asks for defaults, and both methods depend on the descriptor's
 * indices.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package collection.service

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ListingFiltersSerializer : GeneratedSerializer<ListingFilters> {
    /**
     * Both elements are optional, so an empty structure decodes to ListingFilters with both
     * filters null.
     */
    public override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lannotec.lannotec.collection.service.ListingFilters", this, 2).apply {
            addElement("term", true)
            addElement("range", true)
        }

    /**
     * Order must match the descriptor, term first and then range.
     */
    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
        ListingTermFilters.serializer().nullable,
        ListingRangeFilters.serializer().nullable
    )

    public override fun deserialize(decoder: Decoder): ListingFilters {
        val desc = descriptor
        val input = decoder.beginStructure(desc)

        var term: ListingTermFilters? = null
        var range: ListingRangeFilters? = null
        var loopContinue = true
        while (loopContinue) {
            val decodedIdx =
                input.decodeElementIndex(desc)
            // -1 ends the loop, and any index other than 0 or 1 throws UnknownFieldException.
            when (decodedIdx) {
                -1 -> {
                    loopContinue = false
                }

                0 -> term = input.decodeNullableSerializableElement(
                    desc,
                    0,
                    ListingTermFilters.serializer(),
                    term
                )

                1 -> range = input.decodeNullableSerializableElement(
                    desc,
                    1,
                    ListingRangeFilters.serializer(),
                    range
                )

                else -> throw UnknownFieldException(decodedIdx)
            }
        }
        // The structure is ended before the object is built, so the decoder finishes reading it
        // first.
        input.endStructure(desc)
        return ListingFilters(
            term = term,
            range = range
        )
    }

    public override fun serialize(encoder: Encoder, value: ListingFilters) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // With defaults off, a null filter writes no key: if only term is set, only term is
        // written.
        if (output.shouldEncodeElementDefault(desc, 0) || value.term != null) {
            output.encodeNullableSerializableElement(
                desc,
                0,
                ListingTermFilters.serializer(),
                value.term
            )
        }
        if (output.shouldEncodeElementDefault(desc, 1) || value.range != null) {
            output.encodeNullableSerializableElement(
                desc,
                1,
                ListingRangeFilters.serializer(),
                value.range
            )
        }
        output.endStructure(desc)
    }

    /**
     * Empty because ListingFilters has no type parameters.
     */
    public override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>()
}
