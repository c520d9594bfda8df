/*
 * Casts each incoming value to a game category and builds a paged query from the fixed query text
 * and sort order, passing the category only when personalized is set, then emits the query to the
 * wrapped collector.
 */
package app.collection4

import app.collection3.CollectionQuery
import app.paging.PaginatedSource
import game.category.GameCategory
import kotlinx.coroutines.flow.FlowCollector
import ui.paging.ItemSortOrder

/**
 * Turns each emitted category into a product search and forwards it downstream.
 */
public class SearchFlowCollector(
    private val upstream: FlowCollector<Any?>,
    private val sources: SearchSources,
    private val query: String,
    private val personalized: Boolean,
    private val options: ItemSortOrder
) : FlowCollector<Any?> {
    public override suspend fun emit(`value`: Any?) {
        // Any value that is not a category throws ClassCastException here.
        val category: GameCategory = value as GameCategory
        val queryTrigger: PaginatedSource = CollectionQuery.queryWithDefaults(
            sources.searchProductsSource, query,
            (if (personalized) category else null), options, emptyList<String>(), 0
        )
        upstream.emit(queryTrigger)
    }
}
