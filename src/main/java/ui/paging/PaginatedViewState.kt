package ui.paging

import ed.b_2

/**
 * Pairs the loaded items with callbacks that fetch the next page or start over.
 */
data class PaginatedViewState<T>(
    val items: b_2<T>,
    val isNextPageLoading: Boolean,
    val loadNextPage: () -> Unit,
    val reset: () -> Unit,
)
