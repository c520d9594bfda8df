/*
 * Reads and writes UserResponse as a one-element structure whose only element, results, at
 * position 0, uses the list serializer held in UserResponse.serializers. Decoding loops over
 * element indexes until the decoder reports -1, so a missing results key yields an empty list;
 * encoding writes results only when it is non-empty or the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.account

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object UserResponseSerializer : GeneratedSerializer<UserResponse> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            serialName = "com.lannotec.lannotec.account.service.UserResponse",
            generatedSerializer = this,
            elementsCount = 1,
        ).apply {
            // Optional, so input without a results key decodes rather than failing.
            addElement(name = "results", isOptional = true)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        UserResponse.serializers[0].value,
    )

    override fun deserialize(decoder: Decoder): UserResponse {
        val descriptor: SerialDescriptor = descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        val serializers = UserResponse.serializers
        var index = 0
        var results: List<UserInfoResponse?>? = null
        var loop = true

        while (loop) {
            // -1 ends the loop; any index other than 0 throws UnknownFieldException.
            index = compositeDecoder.decodeElementIndex(descriptor)

            @Suppress("KotlinConstantConditions")
            when (index) {
                -1 -> loop = false

                // Null entries in the list stay null, since the element type of this serializer is
                // the nullable UserInfoResponse.
                0 -> results = compositeDecoder.decodeSerializableElement(
                    descriptor = descriptor,
                    index = 0,
                    deserializer = serializers[0].value,
                    previousValue = results,
                )

                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Example: input {} never reaches branch 0, so results stays null and becomes an empty
        // list; {"results":[null]} gives a one-entry list holding null.
        return UserResponse(results = results ?: emptyList())
    }

    override fun serialize(
        encoder: Encoder,
        value: UserResponse,
    ) {
        val serialDescriptor: SerialDescriptor = descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(serialDescriptor)
        val serializers = UserResponse.serializers
        // Compared with an empty list by equality, so an empty results is omitted unless
        // shouldEncodeElementDefault returns true.
        if (compositeEncoder.shouldEncodeElementDefault(
                serialDescriptor,
                0
            ) || value.results != emptyList<Any>()
        ) {
            compositeEncoder.encodeSerializableElement(
                descriptor = serialDescriptor,
                index = 0,
                serializer = serializers[0].value,
                value = value.results,
            )
        }
        compositeEncoder.endStructure(serialDescriptor)
    }

}
