package app.paging

/**
 * TResult is unused here.
 */
data class FetchFailed<TResult>(val exception: Exception) : PagingEvent
