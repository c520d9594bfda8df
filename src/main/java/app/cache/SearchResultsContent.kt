/*
 * Fills a LazyListScope with three sections in order: a count header, one row per element of the
 * view state's items, and a loading indicator after the rows. Each section is given its own
 * content type object, so the lazy list reuses compositions only between items of the same kind.
 */
package app.cache

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.lambdas.HeaderContent
import app.lambdas.ListItemKey
import app.lists.ContentTypeKey
import app.scan.KeySelector
import ui.paging.PaginatedViewState

/**
 * Lazy list content: the result count header, one row per search result and a loading indicator.
 */
class SearchResultsContent(
    val viewModel: PaginatedViewState,
    val listState: LoadedState,
    val onItemClick: AddProductsState,
    val onFilter: Function1<*, *>,
    val onSort: Function2<*, *, *>,
    val onRefresh: Function1<*, *>,
    val onRetry: Function1<*, *>
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        val scope = p1 as LazyListScope

        // Results count header
        val countContentType = ContentTypeKey(14)
        val countHeader = HeaderContent(3, listState)
        scope.item(
            "Search Products Count",
            countContentType,
            composableLambdaInstance(417935077, true, countHeader) as @Composable LazyItemScope.() -> Unit
        )

        // Search results
        val viewState = viewModel
        val results = viewState.items
        val keySelector = KeySelector(3)
        // The count is read once, when the scope is built, so rows match the items list as it
        // stood at that moment.
        val count = results.size
        // Both index lambdas capture results to map an index to a key and a content type. Lazy
        // list keys must be unique, so no row key may equal the two string keys used for the
        // header and the indicator.
        val itemKey = ListItemKey(1, keySelector, results)
        val itemContentType = ItemContentType(0, results)
        // Every row shares the same callbacks and view state, and only the index supplied by items
        // differs between rows.
        val row = SearchResultRow(results, onItemClick, onFilter, onSort, onRefresh, onRetry, viewState, 0)
        scope.items(
            count,
            itemKey as (Int) -> Any,
            itemContentType as (Int) -> Any?,
            composableLambdaInstance(-1942245546, true, row) as @Composable LazyItemScope.(Int) -> Unit
        )

        // Load more indicator
        val loadingContentType = ContentTypeKey(15)
        val loadingIndicator = LoadingIndicatorContent(viewState, 0)
        scope.item(
            "LoadingIndicator",
            loadingContentType,
            composableLambdaInstance(-367180274, true, loadingIndicator) as @Composable LazyItemScope.() -> Unit
        )

        return Unit
    }
}
