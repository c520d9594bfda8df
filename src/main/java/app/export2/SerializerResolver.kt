/*
 * Picks kotlinx.serialization serializers at runtime, either from the shape and classes of a value
 * or from a Ktor TypeInfo. Both paths consult the module's contextual serializers before a class's
 * own serializer. serializerForValue recurses into lists, sets, maps and arrays through
 * collectionSerializer, which requires all non-null elements to share one serializer. Two Compose
 * helpers remember an open-document launcher and launch it filtered to text and CSV MIME types.
 */
package app.export2

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.KClass
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull

@OptIn(ExperimentalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
private fun collectionSerializer(
    collection: Collection<*>,
    module: SerializersModule
): KSerializer<Any> {
  val elementSerializers =
      collection.filterNotNull().map { element -> serializerForValue(element, module) }
  val distinctSerializers =
      elementSerializers
          .distinctBy { it.descriptor.serialName }
  // Element serializers are compared by descriptor serial name, so mixed elements such as
  // listOf(1, "a") fail here with IllegalStateException.
  check(distinctSerializers.size <= 1) {
    "Serializing collections of different element types is not yet supported. " +
        "Selected serializers: ${distinctSerializers.map { it.descriptor.serialName }}"
  }
  // Empty or all-null collections fall back to the String serializer. Example: listOf(1, null)
  // picks Int's serializer, and the null element then makes it nullable.
  val selected = distinctSerializers.singleOrNull() ?: String.serializer() as KSerializer<Any>
  val shouldMakeNullable =
      !selected.descriptor.isNullable && collection.any { it == null }
  return if (shouldMakeNullable) {
    selected.nullable as KSerializer<Any>
  } else {
    selected
  }
}

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
fun serializerForValue(
    value: Any?,
    module: SerializersModule
): KSerializer<Any> {
  return when (value) {
    null -> String.serializer().nullable as KSerializer<Any>
    is List<*> ->
        ListSerializer(collectionSerializer(value, module)) as KSerializer<Any>
    is Array<*> -> {
      // Arrays take the class and serializer of their first element; an empty array or a null
      // first element is treated as a list of strings. Primitive arrays such as IntArray are not
      // Array and reach the else branch.
      val first = value.firstOrNull()
      if (first != null) {
        ArraySerializer(first::class as KClass<Any>, serializerForValue(first, module)) as KSerializer<Any>
      } else {
        ListSerializer(String.serializer()) as KSerializer<Any>
      }
    }
    is Set<*> ->
        SetSerializer(collectionSerializer(value, module)) as KSerializer<Any>
    is Map<*, *> -> {
      // Keys and values are resolved independently, and each side must hold a single element type.
      val keySerializer = collectionSerializer(value.keys, module)
      val valueSerializer = collectionSerializer(value.values, module)
      MapSerializer(keySerializer, valueSerializer) as KSerializer<Any>
    }
    else -> {
      val kolinClass = value::class
      // A contextual serializer registered in the module takes precedence over the class's own
      // serializer.
      val contextualSerializer = module.getContextual(kolinClass) as KSerializer<Any>?
      contextualSerializer ?: kolinClass.serializer() as KSerializer<Any>
    }
  }
}

/** Opens the picker for plain text and CSV documents. */
fun ManagedActivityResultLauncher<Array<String>, Uri?>.addCsvMimeTypes() {
  val mimeTypes =
      arrayOf(
          "text/plain",
          "text/csv",
          "text/comma-separated-values",
      )
  launch(mimeTypes)
}

/** Remembers a document picker launcher that passes the picked [Uri] to [action]. */
@Composable
public fun rememberActivityLauncher(action: (Uri?) -> Unit): ManagedActivityResultLauncher<Array<String>, Uri?> {
  // The OpenDocument contract hands null to action when the user dismisses the picker.
  return rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri -> action(uri) }
}

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
fun SerializersModule.serializerFor(typeInfo: TypeInfo): KSerializer<*> {
  val kType = typeInfo.kotlinType
  if (kType != null) {
    // Only parameterized types such as List<Item> go through serializerOrNull, which resolves
    // their type arguments. Plain types continue to the contextual lookup, so module registrations
    // win for them.
    val typeSerializer = if (kType.arguments.isEmpty()) null else serializerOrNull(kType)
    if (typeSerializer != null) {
      return typeSerializer
    }
  }
  val contextualSerializer = getContextual(typeInfo.type) as KSerializer<Any>?
  if (contextualSerializer != null) {
    // Contextual and class lookups go by KClass, which carries no nullability, so it is restored
    // from the KType here and below.
    return if (kType != null && kType.isMarkedNullable) contextualSerializer.nullable else contextualSerializer
  }
  val classSerializer = typeInfo.type.serializer() as KSerializer<Any>
  return if (kType != null && kType.isMarkedNullable) classSerializer.nullable else classSerializer
}
