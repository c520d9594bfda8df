/*
 * Resolves a kotlinx serializer for a KType in two stages. First it tries cached lookups keyed by
 * class, nullability and type arguments; then it builds a serializer from built-in, collection,
 * contextual or object serializers. The format writer helpers accept only a NumericFormatWriter
 * and forward to its formatting calls.
 */
package app.util

import app.analytics2.SerializersModuleBuilder
import app.serial.FormatWriter
import app.serial.NumericFormatWriter
import app.serialization.ObjectSerializer
import app.serialization.SerializerRegistry
import app.serialization.SerializerSupport
import app.serialization.classOf
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

fun FormatWriter.applyFormats(
    vararg alternativeFormats: (Int.() -> String),
    primaryFormat: Int.() -> String
) {
    // Any other FormatWriter throws IllegalStateException before formatting starts;
    // appendNumberOrDefault checks the same way.
    if (this !is NumericFormatWriter) {
        throw IllegalStateException("impossible")
    }
    formats(*alternativeFormats, primaryFormat = primaryFormat)
}

fun FormatWriter.appendChar(char: Char) {
    append(char.toString())
}

fun FormatWriter.appendNumberOrDefault(ifZero: String, format: Int.() -> String) {
    if (this !is NumericFormatWriter) {
        throw IllegalStateException("impossible")
    }
    numberOrDefault(ifZero, format)
}

fun SerializersModuleBuilder.serializerForKType(
    k: KType,
    required: Boolean
): KSerializer<*>? {
    val kClass = k.classOf()
    val nullable = k.isMarkedNullable
    val typeArguments = k.arguments.map {
        // Star projections have no type, so requireNotNull throws IllegalArgumentException for
        // them, for example on List<*>.
        requireNotNull(it.type) {
            "Star projections in type arguments are not allowed, but had ${it.type}"
        }
    }
    // Cached lookups first.
    when {
        typeArguments.isEmpty() -> {
            // A serializable class that also has a contextual serializer bypasses the cache, so
            // the build stage below resolves it. Nullable types read a separate cache.
            if ((SerializerSupport.isSerializable(kClass) && contextual(kClass, emptyList()) != null)) {
                null
            } else {
                if (nullable) {
                    SerializerRegistry.nullableCache.serializerOrNull(kClass)
                } else {
                    SerializerRegistry.cache.serializerOrNull(kClass)
                }
            }
        }
        // While custom serializers are registered, generic types skip the parametrized caches.
        // Otherwise a failed cache lookup becomes null through getOrNull.
        hasCustomSerializers -> {
            null
        }
        else -> {
            if (nullable) {
                SerializerRegistry.nullableParametrizedCache.serializerByArgs(
                    kClass,
                    typeArguments
                )
            } else {
                SerializerRegistry.parametrizedCache.serializerByArgs(
                    kClass,
                    typeArguments
                )
            }.getOrNull()
        }
    }?.let {
        return it
    }

    val serializer = when {
        typeArguments.isEmpty() -> {
            builtinSerializerOrNull(kClass)
                ?: (
                        contextual(kClass, emptyList())
                            ?: if (SerializerSupport.isSerializable(kClass)) {
                                ObjectSerializer(kClass)
                            } else {
                                null
                            }
                        )
        }
        else -> {
            // When required is false, any unresolved type argument ends the whole lookup with
            // null.
            val serializers = typeArgumentSerializers(
                typeArguments,
                required
            ) ?: return null
            // For generic types, collection and tuple serializers take precedence over contextual
            // ones. An ObjectSerializer is the last resort, used only for serializable classes.
            createCollectionSerializer(kClass, serializers) { typeArguments[0].classifier }
                ?: (
                        contextual(kClass, serializers)
                            ?: if (SerializerSupport.isSerializable(kClass)) {
                                ObjectSerializer(kClass)
                            } else {
                                null
                            }
                        )
        }
    } ?: return null

    return when {
        // For example, if the caches give nothing for List<String>?, a list serializer is built
        // from [String serializer] and then wrapped with nullable here.
        nullable -> {
            @Suppress("UNCHECKED_CAST")
            (serializer as KSerializer<Any>).nullable
        }
        else -> {
            serializer
        }
    }
}
