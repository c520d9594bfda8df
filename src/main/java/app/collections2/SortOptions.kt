/*
 * Category item wrapping a single sort option value.
 */
package app.collections2

internal data class SortOptions(val sort: SortOption) : CategoryItem
