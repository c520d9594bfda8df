/*
 * List action keyed by one collection id, so equality, hashing and the string form all depend on
 * that id alone.
 */
package app.collections4

import app.collection3.CollectionId

class CollectionListAction(val collectionId: CollectionId) : ListAction {
    override fun equals(other: Any?): Boolean {
        // The same reference returns true at once, and any other type, null included, returns
        // false.
        val result = if (this === other) true else if (other !is CollectionListAction) false else {
            if (collectionId != other.collectionId) false else true
        }
        return result
    }

    override fun hashCode(): Int {
        return collectionId.hashCode()
    }

    override fun toString(): String {
        return "ListActions(collectionId=" + collectionId + ")"
    }
}
