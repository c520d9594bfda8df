package app.core

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Creates a persistent list holding the given elements.
 */
fun <T> persistentSetOf(vararg elements: T): PersistentList<T> {
    val elementList = elements.asList()
    // Despite the name, the result is a list: order and duplicates are kept.
    return persistentListOf<T>().addAll(elementList)
}

/**
 * Returns the iterable itself when it is already immutable, otherwise a persistent copy.
 */
fun <T> toPersistentList(iterable: Iterable<T>): ImmutableList<T> {
    // Any immutable list is returned as is, even one that is not persistent.
    if (iterable is ImmutableList<T>) {
        return iterable
    }
    // The result is a PersistentList despite the called function's name.
    return toPersistentSet(iterable)
}

/**
 * Converts a map to a persistent map, reusing it or its builder where possible.
 */
fun <K, V> toPersistentMap(map: Map<K, V>): PersistentMap<K, V> {
    if (map is PersistentMap<K, V>) {
        return map
    }

    if (map is PersistentMap.Builder<K, V>) {
        // A builder is turned into its built map instead of being copied entry by entry.
        val builtMap = map.build()
        if (builtMap != null) {
            return builtMap
        }
    }

    var result: PersistentMap<K, V> = persistentMapOf()

    // An empty input returns the shared empty map without creating a builder.
    if (!map.isEmpty()) {
        val builder: PersistentMap.Builder<K, V> = result.builder()
        builder.putAll(map)
        val persistentMap: PersistentMap<K, V> = builder.build()

        result = persistentMap
    }

    return result
}

/**
 * Converts an iterable to a persistent list, reusing it or its builder where possible.
 */
fun <T> toPersistentSet(iterable: Iterable<T>): PersistentList<T> {
    if (iterable is PersistentList<T>) {
        return iterable
    }

    if (iterable is PersistentList.Builder<T>) {
        val builtSet = iterable.build()
        if (builtSet != null) {
            return builtSet
        }
    }

    // Collections are added in one call; any other iterable goes through a builder.
    if (iterable is Collection<T>) {
        return persistentListOf<T>().addAll(iterable)
    }

    val builder = persistentListOf<T>().builder()
    builder.addAll(iterable)
    return builder.build()
}
