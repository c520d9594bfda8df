/*
 * A writable extras holder that starts with a copy of another instance's entries, then reads and
 * writes values by typed key.
 */
package app.viewmodel

public class MutableCreationExtras @JvmOverloads constructor(
    initialExtras: CreationExtras = CreationExtras.Empty,
) : CreationExtras() {

    init {
        // Copies the entries into this instance's own map, so later sets never change
        // initialExtras.
        map.putAll(initialExtras.map)
    }
    @Suppress("UNCHECKED_CAST")
    public operator fun <T> get(key: Key<T>): T? = map[key] as T?

    public operator fun <T> set(key: Key<T>, t: T) {
        map[key] = t
    }
}
