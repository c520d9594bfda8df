package app.viewmodel

import java.util.LinkedHashMap

/**
 * Extras stored as key value pairs, looked up by [Key].
 */
abstract class CreationExtras internal constructor() {
    /**
     * Exposed as a field so subclasses can read and fill it; insertion order is kept, so toString
     * lists extras in the order they were added.
     */
    @JvmField
    val map: LinkedHashMap<Key<*>, Any?> = LinkedHashMap()

    /**
     * Keys of extras, stored in this [CreationExtras]
     */
    public interface Key<T>

    /**
     * Empty [CreationExtras] without any elements.
     */
    public object Empty : CreationExtras()

    /**
     * Equality depends only on the entries, so Empty equals any extras with no entries, whatever
     * their class.
     */
    final override fun equals(other: Any?): Boolean = other is CreationExtras && map == other.map

    final override fun hashCode(): Int = map.hashCode()

    final override fun toString(): String = "CreationExtras(extras=$map)"
}
