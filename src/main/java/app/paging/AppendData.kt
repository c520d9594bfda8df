/*
 * Paging event that carries further search product results.
 */
package app.paging

import app.collection3.SearchProductsResult

data class AppendData(val data: SearchProductsResult) : PagingEvent
