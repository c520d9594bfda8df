/*
 * Finds the subtype serializer a polymorphic module uses for decoding or encoding, and raises a
 * subtype-not-found error when the lookup returns null. It also forwards null, start and end
 * markers to a serial writer.
 */
package app.util

import app.reflect.ClassReferenceFactory
import app.serial.SerialOption
import app.serial.SerialWriter
import app.serialization.PolymorphicModule
import app.serialization.throwSubtypeNotFound
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder

internal fun PolymorphicModule.serializerForDecoder(
    decoder: CompositeDecoder,
    typeName: String?
): KSerializer<*> {
    // A null typeName is handed to the error unchanged, together with the base class.
    return findDecoderSerializer(decoder, typeName)
        ?: throwSubtypeNotFound(typeName, baseClass())
}

internal fun PolymorphicModule.serializerForEncoder(
    encoder: Encoder,
    value: Any
): KSerializer<*> {
    return findEncoderSerializer(encoder, value)
        ?: run {
            val subClass = ClassReferenceFactory.kClass(value.javaClass)
            val baseClass = baseClass()
            // Local and anonymous classes have no qualifiedName, so in that case the error names
            // the class by its toString form.
            throwSubtypeNotFound(subClass.qualifiedName ?: subClass.toString(), baseClass)
        }
}

// The default option is read but not handed to the writer.
internal fun writeNull(writer: SerialWriter) {
    val option = SerialOption.NONE
    writer.writeNull()
}

internal fun writeStart(writer: SerialWriter) {
    val option = SerialOption.NONE
    writer.writeStart()
}

internal fun writeEnd(writer: SerialWriter) {
    val option = SerialOption.NONE
    writer.writeEnd()
}
