/*
 * State variant wrapping an item list that always reports itself as not enabled and compares by
 * the list contents.
 */
package app.collections4

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList

class ItemsState(value: PersistentList<*>) : EnabledState {
    /**
     * Exposed through the ImmutableList type, so callers get the list without the persistent-list
     * editing API.
     */
    val value: ImmutableList<*> = value

    override fun isEnabled(): Boolean {
        return false
    }

    override fun equals(other: Any?): Boolean {
        // There is no identity shortcut: any ItemsState with an equal list matches, and null or
        // another type gives false.
        val result = if (other is ItemsState) {
            val otherValue = other.value
            value == otherValue
        } else false
        return result
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "Items(value=" + value + ")"
    }
}
