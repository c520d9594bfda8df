/*
 * Combines two request descriptions, with the first argument taking precedence and the second
 * filling its gaps. Scalar fields fall back one by one, and param and header maps are joined so
 * that the first's entries win on shared keys. Extras go through mergeMaps, where ExtrasMerger
 * decides any key present in both.
 */
package app.util

import app.extras.ExtrasMerger
import app.variant.RequestData

fun merge(k: RequestData, k1: RequestData?): RequestData {
    // Example: k.params {a=1} and k1.params {a=2, b=3} give {a=1, b=3}, because the right operand
    // of + wins on a shared key.
    val mergedParams = if (k.params == null) k1?.params else k1?.params?.let { it + k.params } ?: k.params
    val mergedHeaders = if (k.headers == null) k1?.headers else k1?.headers?.let { it + k.headers } ?: k.headers
    val mergedExtras = mergeMaps(k.extras, k1?.extras, ExtrasMerger)
    val result = k.toBuilder().apply {
        this.name = k.name ?: k1?.name
        this.title = k.title ?: k1?.title
        this.subtitle = k.subtitle ?: k1?.subtitle
        this.imageUrl = k.imageUrl ?: k1?.imageUrl
        this.description = k.description ?: k1?.description
        this.price = k.price ?: k1?.price
        this.currency = k.currency ?: k1?.currency
        this.sku = k.sku ?: k1?.sku
        this.setCode = k.setCode ?: k1?.setCode
        this.rarity = k.rarity ?: k1?.rarity
        this.condition = k.condition ?: k1?.condition
        this.language = k.language ?: k1?.language
        this.foil = k.foil ?: k1?.foil
        this.game = k.game ?: k1?.game
        this.sort = k.sort ?: k1?.sort
        this.params = mergedParams?.let { it.toMap() }
        this.headers = mergedHeaders?.let { it.toMap() }
        this.setExtras(mergedExtras)
    }.build()
    return result
}

/**
 * Keys from map1 come first in their own order, followed by keys found only in map2.
 */
fun mergeMaps(
    map1: Map<String, Any?>?,
    map2: Map<String, Any?>?,
    merge: (Any?, Any?) -> Any?
): Map<String, Any?>? = if (map1 == null) map2 else if (map2 == null) map1 else LinkedHashMap<String, Any?>().also { builder ->
    map1.entries.forEach {
        val value = it.value.let { v ->
            val overrideValue = map2[it.key]
            if (overrideValue == null) v else merge(v, overrideValue)
        }
        // A key whose value comes out null is left out here, so map2's entry for that key, if any,
        // is added in the second pass.
        if (value != null) builder.put(it.key, value)
    }
    map2.entries.forEach {
        if (it.key !in builder) builder.put(it.key, it.value)
    }
}
