/*
 * List action wrapping a sort item; equality compares the whole sort, while the hash uses only its
 * selected field.
 */
package app.collections4

class SortListAction(val sort: SortItem) : ListAction {
    override fun equals(other: Any?): Boolean {
        val result = if (this === other) true else if (other !is SortListAction) false else {
            if (sort != other.sort) false else true
        }
        return result
    }

    override fun hashCode(): Int {
        return sort.selected.hashCode()
    }

    override fun toString(): String {
        return "SortOptions(sort=" + sort + ")"
    }
}
