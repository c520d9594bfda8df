/*
 * Selection option holding a single sort order, compared by value.
 */
package app.cache

import ui.paging.ItemSortOrder as DetailItem

data class SortOptions(
    val sort: DetailItem
) : SelectionOption
