package app.collection.select

/**
 * Sort options holding the current [sort].
 */
data class SortOptions(
  val sort: Sort,
)
