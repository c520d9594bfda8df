/*
 * Paged items with a next-page loading flag and a search results count.
 */
package app.paging

import app.collection3.SearchResultsCount

data class PaginatedStateWithMetaData<TItem>(
    val items: ArrayList<TItem>,
    val isNextPageLoading: Boolean,
    val metaData: SearchResultsCount,
)
