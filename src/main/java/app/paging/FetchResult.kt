package app.paging

/**
 * Outcome of a cache-backed fetch: still under way ([EmptyResult]), the fetched value
 * ([SuccessResult]) or the failure ([ImportSource]).
 */
sealed interface FetchResult<out T>

/** Nothing fetched yet; emitted first, before the fetch suspends. */
class EmptyResult<out T> : FetchResult<T>

/** The fetch finished with [value]. */
data class SuccessResult<out T>(val value: T) : FetchResult<T>

/** The fetch failed with [error]. */
data class ImportSource<out T>(val error: Throwable) : FetchResult<T>
