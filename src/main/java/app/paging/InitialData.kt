/*
 * Paging event that carries the initial search product results.
 */
package app.paging

import app.collection3.SearchProductsResult

data class InitialData(val data: SearchProductsResult) : PagingEvent
