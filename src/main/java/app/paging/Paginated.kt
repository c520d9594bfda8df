/*
 * Page state for the UI, with the loaded items, loading and more-pages flags, and a trigger for
 * the next page.
 */
package app.paging

data class Paginated<TItem>(
    val items: List<TItem>,
    val isNextPageLoading: Boolean,
    val hasMore: Boolean,
    val loadNextPage: () -> Unit
)
