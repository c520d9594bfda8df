@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.collection3

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer

/**
 * CollectionId's sealed serializer (DeckId, ListId) for Kotlin properties of that type: the
 * interface is Java, so the plugin would otherwise give them a PolymorphicSerializer. Being
 * polymorphic itself, it is written with the "type" key like the sealed serializer.
 */
@OptIn(InternalSerializationApi::class)
object CollectionIdSealedSerializer : AbstractPolymorphicSerializer<CollectionId>() {
    @Suppress("UNCHECKED_CAST")
    private val sealed = CollectionId.Companion.serializer() as AbstractPolymorphicSerializer<CollectionId>

    override val baseClass: KClass<CollectionId> get() = sealed.baseClass

    override val descriptor: SerialDescriptor get() = sealed.descriptor

    override fun findPolymorphicSerializerOrNull(decoder: CompositeDecoder, klassName: String?): DeserializationStrategy<CollectionId>? =
        sealed.findPolymorphicSerializerOrNull(decoder, klassName)

    override fun findPolymorphicSerializerOrNull(encoder: Encoder, value: CollectionId): SerializationStrategy<CollectionId>? =
        sealed.findPolymorphicSerializerOrNull(encoder, value)
}
