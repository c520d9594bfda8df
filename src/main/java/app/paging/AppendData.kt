package app.paging

import app.collection3.SearchProductsResult

/**
 * Paging event carrying a further search result, as opposed to InitialData.
 */
data class AppendData<TResult>(val data: SearchProductsResult<TResult>) : PagingEvent<TResult>
