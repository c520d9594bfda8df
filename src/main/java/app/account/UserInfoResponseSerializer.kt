/*
 * Reads and writes UserInfoResponse as a five-element structure whose positions 0 to 4 follow the
 * constructor order externalUserId, userName, sellerKeys, productLineAffinity, createdAt. The
 * descriptor names the elements, childSerializers gives one serializer per position, and
 * deserialize and serialize walk the same positions, taking the sellerKeys list serializer from
 * UserInfoResponse.serializers. Decoding accepts fields in any order and fills unseen ones with
 * defaults; encoding writes a field only when it differs from its default or the format asks for
 * defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.account

import account.user.ExternalUserId
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object UserInfoResponseSerializer : GeneratedSerializer<UserInfoResponse> {
    /**
     * Every element is marked optional, so a payload may omit any field and still decode; the
     * order of addElement calls fixes the indexes used by the when branches and the encoding
     * blocks below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            serialName = "com.lannotec.lannotec.account.service.UserInfoResponse",
            generatedSerializer = this,
            elementsCount = 5,
        ).apply {
            addElement(name = "externalUserId", isOptional = true)
            addElement(name = "userName", isOptional = true)
            addElement(name = "sellerKeys", isOptional = true)
            addElement(name = "productLineAffinity", isOptional = true)
            addElement(name = "createdAt", isOptional = true)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * Positions must line up with the descriptor; sellerKeys alone is not wrapped in nullable,
     * matching its non-null list type.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ExternalUserId.serializer().nullable,
        String.serializer().nullable,
        UserInfoResponse.serializers[2]!!.value,
        String.serializer().nullable,
        String.serializer().nullable,
    )

    /**
     * Pulls element indexes from the decoder until it reports -1, decoding each into a local, then
     * builds the object so that fields never seen take the class defaults.
     */
    override fun deserialize(decoder: Decoder): UserInfoResponse {
        val descriptor: SerialDescriptor = descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        val serializers = UserInfoResponse.serializers
        var index = 0
        var externalUserId: ExternalUserId? = null
        var userName: String? = null
        var sellerKeys: List<String>? = null
        var productLineAffinity: String? = null
        var createdAt: String? = null
        var loop = true

        while (loop) {
            // The decoder chooses the order, so fields may arrive in any order; -1
            // (CompositeDecoder.DECODE_DONE) means no elements remain.
            index = compositeDecoder.decodeElementIndex(descriptor)
            @Suppress("KotlinConstantConditions")
            when (index) {
                -1 -> loop = false

                // If a key repeats, this branch runs again and the returned value replaces the
                // local; previousValue lets the deserializer see the earlier one.
                0 -> externalUserId = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 0,
                    deserializer = ExternalUserId.serializer(),
                    previousValue = externalUserId,
                )

                1 -> userName = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 1,
                    deserializer = String.serializer(),
                    previousValue = userName,
                )

                // Decoded with the non-nullable list serializer from UserInfoResponse.serializers,
                // so the local is null only when the key never appeared.
                2 -> sellerKeys = compositeDecoder.decodeSerializableElement(
                    descriptor = descriptor,
                    index = 2,
                    deserializer = serializers[2]!!.value,
                    previousValue = sellerKeys,
                )

                3 -> productLineAffinity = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 3,
                    deserializer = String.serializer(),
                    previousValue = productLineAffinity,
                )

                4 -> createdAt = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 4,
                    deserializer = String.serializer(),
                    previousValue = createdAt,
                )

                else -> throw UnknownFieldException(index = index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Absent sellerKeys becomes an empty list: for input {"userName":"a"} the result has
        // userName "a", sellerKeys empty and the other three fields null.
        return UserInfoResponse(
            externalUserId = externalUserId,
            userName = userName,
            sellerKeys = sellerKeys ?: emptyList(),
            productLineAffinity = productLineAffinity,
            createdAt = createdAt,
        )
    }

    /**
     * Writes each field in element order, but skips one that equals its default unless
     * shouldEncodeElementDefault says the format wants defaults.
     */
    override fun serialize(encoder: Encoder, value: UserInfoResponse) {
        val serialDescriptor: SerialDescriptor = descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(serialDescriptor)
        val serializers = UserInfoResponse.serializers
        // Example: with a format that omits defaults, a value with only userName "a" and
        // sellerKeys ["k"] writes just those two elements; externalUserId, productLineAffinity and
        // createdAt are left out.
        if (compositeEncoder.shouldEncodeElementDefault(
                serialDescriptor, 0
            ) || value.externalUserId != null
        ) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor = serialDescriptor,
                index = 0,
                serializer = ExternalUserId.serializer(),
                value = value.externalUserId,
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(
                serialDescriptor,
                1
            ) || value.userName != null
        ) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor = serialDescriptor,
                index = 1,
                serializer = String.serializer(),
                value = value.userName,
            )
        }
        // The default for sellerKeys is the empty list, so the test compares by list equality; an
        // empty list is dropped unless defaults are requested.
        if (compositeEncoder.shouldEncodeElementDefault(
                serialDescriptor,
                2
            ) || value.sellerKeys != emptyList<Any>()
        ) {
            compositeEncoder.encodeSerializableElement(
                descriptor = serialDescriptor,
                index = 2,
                serializer = serializers[2]!!.value,
                value = value.sellerKeys,
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(
                serialDescriptor,
                3
            ) || value.productLineAffinity != null
        ) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor = serialDescriptor,
                index = 3,
                serializer = String.serializer(),
                value = value.productLineAffinity,
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(
                serialDescriptor,
                4
            ) || value.createdAt != null
        ) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor = serialDescriptor,
                index = 4,
                serializer = String.serializer(),
                value = value.createdAt,
            )
        }
        // Closes the structure opened by beginStructure after all five checks, whether or not any
        // element was written.
        compositeEncoder.endStructure(serialDescriptor)
    }
}
