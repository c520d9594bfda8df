/*
 * Deck state holding the set of selected collections; it compares and hashes by that set, so
 * element order does not matter.
 */
package app.collections4

class SelectionState(val selectedCollections: Set<*>) : DeckState {
    override fun equals(other: Any?): Boolean {
        val result = if (this === other) true else if (other !is SelectionState) false else {
            if (selectedCollections != other.selectedCollections) false else true
        }
        return result
    }

    override fun hashCode(): Int {
        return selectedCollections.hashCode()
    }

    override fun toString(): String {
        // The printed label is Enabled(...), not the class name.
        return "Enabled(selectedCollections=" + selectedCollections + ")"
    }
}
