package app.collection.select

import sorting.SortOrder

/**
 * Sort state holding the [selected] sort order.
 */
data class Sort(
  val selected: SortOrder,
)
