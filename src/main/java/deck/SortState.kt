/*
 * Holds the available sort orders alongside the currently selected one, printed as Sort(...).
 */
package deck

import ui.paging.ItemSortOrder

internal data class SortState(val options: kotlinx.collections.immutable.ImmutableList<ItemSortOrder>, val selected: ItemSortOrder) {
  override fun toString(): String = "Sort(options=$options, selected=$selected)"
}
