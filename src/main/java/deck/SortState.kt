package deck

import ui.paging.ItemSortOrder

internal data class SortState(val options: ed.b_2, val selected: ItemSortOrder) {
  /**
   * Prints as Sort(...) rather than the class name; equality compares both fields.
   */
  override fun toString(): String = "Sort(options=$options, selected=$selected)"
}
