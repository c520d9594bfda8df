@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.collection3

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer

/**
 * Forwards to a Java interface's sealed serializer, for Kotlin properties of that type: the
 * interface is Java, so the plugin would otherwise give them a PolymorphicSerializer. Being
 * polymorphic itself, it is written with the "type" key like the sealed serializer.
 */
@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
open class SealedInterfaceSerializer<T : Any>(serializer: KSerializer<T>) : AbstractPolymorphicSerializer<T>() {
    private val sealed = serializer as AbstractPolymorphicSerializer<T>

    override val baseClass: KClass<T> get() = sealed.baseClass

    override val descriptor: SerialDescriptor get() = sealed.descriptor

    override fun findPolymorphicSerializerOrNull(decoder: CompositeDecoder, klassName: String?): DeserializationStrategy<T>? =
        sealed.findPolymorphicSerializerOrNull(decoder, klassName)

    override fun findPolymorphicSerializerOrNull(encoder: Encoder, value: T): SerializationStrategy<T>? =
        sealed.findPolymorphicSerializerOrNull(encoder, value)
}

/** CollectionId's sealed serializer (DeckId, ListId). */
@Suppress("UNCHECKED_CAST")
object CollectionIdSealedSerializer :
    SealedInterfaceSerializer<CollectionId>(CollectionId.Companion.serializer() as KSerializer<CollectionId>)
