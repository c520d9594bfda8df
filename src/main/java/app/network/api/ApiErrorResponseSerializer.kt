/*
 * Converts ApiErrorResponse to and from any kotlinx.serialization format, such as JSON, as a
 * structure of five optional nullable elements: type, title, status, detail and instance, in that
 * index order. The descriptor, childSerializers, deserialize and serialize all rely on the same
 * indices 0 to 4, so they must change together. The file-level Suppress gives access to the
 * library-internal GeneratedSerializer and PluginGeneratedSerialDescriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.api

import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ApiErrorResponseSerializer : GeneratedSerializer<ApiErrorResponse> {
    /**
     * Each element is marked optional, so a key missing from the input leaves that field at its
     * null default instead of failing.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.lannotec.lannotec.core.network.ApiErrorResponse",
        this,
        5
    ).apply {
        addElement("type", true)
        addElement("title", true)
        addElement("status", true)
        addElement("detail", true)
        addElement("instance", true)
    }

    /**
     * Entries must follow the element indices. The nullable wrappers accept explicit null values
     * in the input.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer().nullable,
        Int.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): ApiErrorResponse {
        val input = decoder.beginStructure(descriptor)
        var type: String? = null
        var title: String? = null
        var status: Int? = null
        var detail: String? = null
        var instance: String? = null
        // Indices arrive in input order, so keys may come in any order. For a repeated key the
        // last value wins, with the earlier value passed in as the previous one.
        while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> type = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), type)
                1 -> title = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), title)
                2 -> status = input.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), status)
                3 -> detail = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), detail)
                4 -> instance = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), instance)
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        return ApiErrorResponse(type, title, status, detail, instance)
    }

    override fun serialize(encoder: Encoder, value: ApiErrorResponse) {
        val output = encoder.beginStructure(descriptor)
        // A null field is skipped unless the format asks to encode defaults. With JSON's default
        // settings, a response holding only status 404 encodes as {"status":404}.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.type != null) {
            output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.type)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.title != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.title)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.status != null) {
            output.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.status)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.detail != null) {
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.detail)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.instance != null) {
            output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.instance)
        }
        output.endStructure(descriptor)
    }

    /**
     * ApiErrorResponse has no type parameters, so this array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
