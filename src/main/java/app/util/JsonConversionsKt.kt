package app.util

import org.json.JSONArray
import org.json.JSONObject
import java.math.BigDecimal
import java.util.LinkedHashMap

/**
 * Recursively converts maps to JSONObject and collections to JSONArray.
 * Other values are returned unchanged.
 */
public fun wrapJson(value: Any?): Any? = when (value) {
    is Map<*, *> -> mapToJsonObject(value)
    is Collection<*> -> JSONArray().apply { value.forEach { put(wrapJson(it)) } }
    else -> value
}

/**
 * A null map gives null, and entries whose key is not a String are dropped.
 */
public fun mapToJsonObject(map: Map<*, *>?): JSONObject? =
    map?.let { m -> JSONObject().apply { m.forEach { (k, v) -> if (k is String) put(k, wrapJson(v)) } } }

/**
 * Recursively converts a JSONObject, JSONArray or nested JSON value into plain
 * Kotlin maps and lists. BigDecimal values become Double and JSONObject.NULL
 * becomes null.
 */
public fun unwrapJson(value: Any?): Any? = when (value) {
    is JSONObject -> jsonObjectToMap(value)
    is JSONArray  -> (0 until value.length()).map { unwrapJson(value.get(it)) }
    is BigDecimal -> value.toDouble()
    // Checked after the type branches, by equality, so the JSONObject.NULL sentinel becomes a real
    // null.
    JSONObject.NULL -> null
    else -> value
}

/**
 * LinkedHashMap keeps the order in which json.keys() yields the keys.
 */
public fun jsonObjectToMap(json: JSONObject): LinkedHashMap<String, Any?> {
    val result = LinkedHashMap<String, Any?>()
    for (key in json.keys()) {
        result[key] = unwrapJson(json.get(key))
    }
    return result
}
