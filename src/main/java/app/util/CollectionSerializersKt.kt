/*
 * Resolves kotlinx serializers for collection, map, tuple and array types from serializers already
 * found for their type arguments. It also wraps serializerForKType in throwing and nullable
 * lookups. typeArgumentSerializers turns each type argument into a serializer, keeping their
 * order. createCollectionSerializer then reads that list by position, so the list order must match
 * the declared type parameters. The throwing variants report the unresolved class, and the OrNull
 * variants let the caller fall back.
 */
package app.util

import app.analytics2.SerializersModuleBuilder
import app.reflect.ClassReferenceFactory
import app.result.TripleResult
import app.serial.CollectionWriter
import app.serial.SerialOption
import app.serialization.ArrayElementSerializer
import app.serialization.BuiltinSerializers
import app.serialization.ConfiguredSource
import app.serialization.MapSourceSerializer
import app.serialization.SerializerSupport
import app.serialization.TripleSerializer
import app.serialization.TupleSerializer
import app.serialization.classOf
import app.serialization.throwNotSerializable
import java.util.ArrayList
import kotlin.Pair
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer

fun endCollection(collection: CollectionWriter) {
    val option = SerialOption.NONE
    collection.end()
}

fun beginCollection(collection: CollectionWriter) {
    val option = SerialOption.NONE
    collection.begin()
}

@Suppress("UNCHECKED_CAST")
fun createCollectionSerializer(
    kClass: KClass<*>,
    serializers: ArrayList<KSerializer<*>>,
    elementClassifierIfArray: () -> KClassifier?
): KSerializer<*>? {
    // Each branch reads serializers by position: index 0 is the element or key, index 1 the value
    // and index 2 the third component. The list must hold at least as many entries as the matched
    // branch reads, or the lookup throws IndexOutOfBoundsException. The trailing integer only
    // tells apart cases that share one serializer class: 0 for Collection, List and ArrayList, 1
    // for HashSet, and 2 for Set and LinkedHashSet.
    return when {
        kClass == ClassReferenceFactory.kClass(Collection::class.java)
                || kClass == ClassReferenceFactory.kClass(List::class.java)
                || kClass == ClassReferenceFactory.kClass(List::class.java)
                || kClass == ClassReferenceFactory.kClass(ArrayList::class.java) ->
            ConfiguredSource(
                serializers[0],
                0
            )
        kClass == ClassReferenceFactory.kClass(HashSet::class.java) ->
            ConfiguredSource(
                serializers[0],
                1
            )
        kClass == ClassReferenceFactory.kClass(Set::class.java) || kClass == ClassReferenceFactory.kClass(
            Set::class.java
        )
                || kClass == ClassReferenceFactory.kClass(LinkedHashSet::class.java) ->
            ConfiguredSource(
                serializers[0],
                2
            )
        kClass == ClassReferenceFactory.kClass(HashMap::class.java) ->
            MapSourceSerializer(
                serializers[0],
                serializers[1],
                0
            )
        kClass == ClassReferenceFactory.kClass(Map::class.java) || kClass == ClassReferenceFactory.kClass(
            Map::class.java
        )
                || kClass == ClassReferenceFactory.kClass(LinkedHashMap::class.java) ->
            MapSourceSerializer(
                serializers[0],
                serializers[1],
                1
            )
        kClass == ClassReferenceFactory.kClass(Map.Entry::class.java) ->
            TupleSerializer(
                serializers[0],
                serializers[1],
                0
            )
        kClass == ClassReferenceFactory.kClass(Pair::class.java) ->
            TupleSerializer(
                serializers[0],
                serializers[1],
                1
            )
        kClass == ClassReferenceFactory.kClass(TripleResult::class.java) ->
            TripleSerializer(
                serializers[0],
                serializers[1],
                serializers[2]
            )
        // Arrays are matched by their Java class, and only this branch invokes
        // elementClassifierIfArray, so the lambda is never evaluated for other kinds. Its result
        // is cast to KClass<Any>, so a classifier that is not a KClass fails with
        // ClassCastException.
        kClass.java.isArray -> {
            ArrayElementSerializer(
                elementClassifierIfArray() as KClass<Any>,
                serializers[0]
            )
        }
        else ->
            null
    }
        ?.let {
            // When no branch matched, the lookup falls back to SerializerSupport.createSerializer
            // with every type argument serializer, and that call may still return null.
            it
        } ?: SerializerSupport.createSerializer(
        kClass,
        *serializers.toTypedArray()
    )
}

fun SerializersModuleBuilder.serializerForType(type: KType): KSerializer<*> {
    // Looks up with required = true, so an unresolvable type argument throws inside
    // typeArgumentSerializers instead of giving null. A null top-level result becomes a
    // not-serializable error naming the type's class.
    val serializer = serializerForKType(type, required = true)
        ?: type.classOf().throwNotSerializable()

    return serializer
}

fun SerializersModuleBuilder.serializerForTypeOrNull(type: KType): KSerializer<*>? {
    return serializerForKType(type, required = false)
}

fun builtinSerializerOrNull(kClass: KClass<*>): KSerializer<*>? {
    // SerializerSupport.createSerializer is tried first, and the BuiltinSerializers table is
    // consulted only when it returns null.
    return SerializerSupport.createSerializer(kClass)
        ?: (BuiltinSerializers.map[kClass] as KSerializer<*>?)
}

fun serializerForClass(kClass: KClass<*>): KSerializer<*> {
    return builtinSerializerOrNull(kClass)
        ?: kClass.throwNotSerializable()
}

fun SerializersModuleBuilder.typeArgumentSerializers(
    typeArguments: List<KType>,
    required: Boolean
): ArrayList<KSerializer<*>>? {
    return when {
        required -> {
            // Throws at the first type argument that cannot be resolved. For example, Map<String,
            // Int> yields [String serializer, Int serializer] in that order.
            typeArguments.mapTo(ArrayList<KSerializer<*>>(typeArguments.size)) {
                serializerForType(it)
            }
        }
        else -> {
            // Gives up on the first type argument without a serializer.
            typeArguments.mapTo(ArrayList<KSerializer<*>>(typeArguments.size)) {
                // The return leaves typeArgumentSerializers itself, not just the lambda, so one
                // missing argument makes the whole result null.
                serializerForTypeOrNull(it) ?: return null
            }
        }
    }
}
