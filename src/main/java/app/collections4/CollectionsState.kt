/*
 * Pairs two untyped lists, lists and decks, and compares, hashes and prints them together as one
 * value.
 */
package app.collections4

class CollectionsState(val lists: List<*>, val decks: List<*>) {
    override fun equals(other: Any?): Boolean {
        val result = if (this === other) true else if (other !is CollectionsState) false else {
            if (lists != other.lists) false else {
                if (decks != other.decks) false else true
            }
        }
        return result
    }

    override fun hashCode(): Int {
        // Uses the usual 31 multiplier: list hashes 2 and 5 give 2*31+5 = 67, and Int overflow
        // wraps silently.
        return (lists.hashCode() * 31).plus(decks.hashCode())
    }

    override fun toString(): String {
        return "Collections(lists=" + lists + ", decks=" + decks + ")"
    }
}
