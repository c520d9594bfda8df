/*
 * Collection action carrying a single collection id, with equality and hashing based on that id
 * alone.
 */
package app.collections4

import app.collection3.CollectionId

class CollectionSelected(val id: CollectionId) : CollectionAction {
    override fun equals(other: Any?): Boolean {
        val result = if (this === other) true else if (other !is CollectionSelected) false else {
            if (id != other.id) false else true
        }
        return result
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        // The printed label is Collection(id=...), not the class name.
        return "Collection(id=" + id + ")"
    }
}
