@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer

/**
 * ScanListKey's sealed serializer (Collection, ScanningTab) for Kotlin properties of that type:
 * the interface is Java, so the plugin would otherwise give them a PolymorphicSerializer. Being
 * polymorphic itself, it is written with the "type" key like the sealed serializer.
 */
@OptIn(InternalSerializationApi::class)
object ScanListKeySealedSerializer : AbstractPolymorphicSerializer<ScanListKey>() {
    @Suppress("UNCHECKED_CAST")
    private val sealed = ScanListKey.Companion.serializer() as AbstractPolymorphicSerializer<ScanListKey>

    override val baseClass: KClass<ScanListKey> get() = sealed.baseClass

    override val descriptor: SerialDescriptor get() = sealed.descriptor

    override fun findPolymorphicSerializerOrNull(decoder: CompositeDecoder, klassName: String?): DeserializationStrategy<ScanListKey>? =
        sealed.findPolymorphicSerializerOrNull(decoder, klassName)

    override fun findPolymorphicSerializerOrNull(encoder: Encoder, value: ScanListKey): SerializationStrategy<ScanListKey>? =
        sealed.findPolymorphicSerializerOrNull(encoder, value)
}
