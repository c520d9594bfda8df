package app.paging

import app.collection3.SearchProductsResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Pages of one search, loaded one after the other with [fetchAction] (page 0, 1, ...): the items
 * loaded so far, the total the server reports, and whether a page is loading.
 */
class PaginatedSource(private val fetchAction: suspend (page: Int) -> SearchProductsResult) {

    /** The items loaded so far and the loading flag (ClearLoadingFlag / UpdateFlagContinuation). */
    data class State(val items: List<Any>, val totalCount: Int?, val isLoading: Boolean) {
        val endReached: Boolean get() = totalCount != null && items.size >= totalCount
    }

    private val mutableState = MutableStateFlow(State(emptyList(), null, false))
    val state: StateFlow<State> = mutableState

    private val mutex = Mutex()
    private var nextPage = 0

    /** Loads the next page, unless every item is loaded; a call while one runs waits for it. */
    suspend fun loadNextPage() = mutex.withLock {
        if (mutableState.value.endReached) return@withLock
        mutableState.update { it.copy(isLoading = true) }
        try {
            val result = fetchAction(nextPage)
            nextPage++
            mutableState.update { State(it.items + result.items, result.resultsCount.value, false) }
        } finally {
            mutableState.update { it.copy(isLoading = false) }
        }
    }
}
