package sorting

/**
 * Sort order of a collection list: by title, market price, low price or owned quantity.
 */
enum class SortOrder {
    Title,
    Market,
    Low,
    Owned,
}
