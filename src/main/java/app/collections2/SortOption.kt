/*
 * Holds the chosen SortOrder, printed as Sort(selected=...).
 */
package app.collections2

import sorting.SortOrder

data class SortOption(
    val selected: SortOrder
) {
    override fun toString(): String = "Sort(selected=$selected)"
}
