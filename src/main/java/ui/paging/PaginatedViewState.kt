/*
 * Paging UI state: the loaded items, a loading flag, and callbacks to load the next page or reset.
 */
package ui.paging

import kotlinx.collections.immutable.ImmutableList

data class PaginatedViewState<T>(
    val items: ImmutableList<T>,
    val isNextPageLoading: Boolean,
    val loadNextPage: () -> Unit,
    val reset: () -> Unit,
)
