package app.collections4

import items.CollectionItemList
import items.PersistentCollectionItemList

class ItemsState(value: PersistentCollectionItemList) : EnabledState {
    /**
     * Stored as the wider CollectionItemList, though the constructor only accepts the persistent
     * variant.
     */
    val value: CollectionItemList = value

    override fun isEnabled(): Boolean {
        // Always reports not enabled.
        return false
    }

    override fun equals(other: Any?): Boolean {
        // Equality depends on value alone.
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
