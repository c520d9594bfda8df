/*
 * Maps the product load result and the query into CollectionId states for the search screen.
 * searchProducts emits Loading or LoadingFailed until details arrive; otherwise it runs the set
 * search use case. pageLoad turns each pager the use case emits into paginated results, or into
 * NoResults when the pager is null.
 */
package app.product

import app.paging.ImportViewModel
import app.paging.ResultsDebounce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import app.paging.ImportSource as CachedResponse
import app.paging.EmptyResult
import app.paging.FetchResult as ImportSource
import app.paging.SuccessResult
import ui.paging.PaginatedViewState

internal class SearchProductsContinuation(
    private val component: SearchComponent,
) {
    suspend fun FlowCollector<CollectionId>.searchProducts(
        searchQuery: String,
        productInfo: ImportSource<ProductInfo>,
    ) {
        // Example: while uiState is EmptyResult the collector gets a single Loading; once
        // SuccessResult arrives, the upstream transformLatest restarts and runs the real search.
        val flow: Flow<CollectionId> = when (productInfo) {
            is CachedResponse -> flowOf(LoadingFailed)
            is EmptyResult -> flowOf(Loading)
            is SuccessResult -> component.searchProductsBySetUseCase(
                setNameQuery = searchQuery,
                productName = productInfo.value.name,
                gameCategory = productInfo.value.gameCategory,
            ).transformLatest<ImportViewModel?, CollectionId> { viewModel ->
                pageLoad(viewModel)
            }
        }
        emitAll(flow)
    }

    /**
     * transformLatest in searchProducts cancels this collection whenever the use case emits a new
     * pager.
     */
    suspend fun FlowCollector<CollectionId>.pageLoad(
        productImportViewModel: ImportViewModel?,
    ) {
        // Results and load state are paired, debounced by ResultsDebounce and deduplicated, so
        // rapid pager updates yield fewer SearchedProducts; load more runs in the component's
        // scope.
        val flow = productImportViewModel?.let { viewModel ->
            combine(viewModel.results, viewModel.loadState) { products, loadState -> products to loadState }
                .debounce(ResultsDebounce)
                .distinctUntilChanged()
                .map { (products, loadState) ->
                    SearchedProducts(
                        paginatedProducts = PaginatedViewState(
                            items = products,
                            loadState = loadState,
                            onLoadMore = { component.launch { viewModel.loadMore() } },
                        ),
                    )
                }
        }

        // Without a pager there is nothing to page through
        emitAll(flow ?: flowOf(NoResults))
    }
}
