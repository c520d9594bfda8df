package app.paging

/**
 * TResult is unused here; it lets a failure fit any PagingEvent<TResult>.
 */
data class FetchFailed<TResult>(val exception: Exception) : PagingEvent<TResult>
