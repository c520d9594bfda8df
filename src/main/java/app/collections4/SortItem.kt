package app.collections4

import sorting.SortOrder

/**
 * Holds the chosen sort order; toString labels it as Sort.
 */
data class SortItem(val selected: SortOrder) {
    override fun toString(): String = "Sort(selected=$selected)"
}
