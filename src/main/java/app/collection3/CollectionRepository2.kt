package app.collection3

import app.paging.PaginatedSource
import app.wiring.DispatchFunction
import collection.service.CollectionApiImpl
import collection.service.ProductsService
import game.category.GameCategory
import ui.paging.ItemSortOrder

class CollectionRepository2(private val service: ProductsService) : CollectionQuery {
    companion object {
        suspend fun fetchSearchResults(
            repository: CollectionRepository2,
            query: String,
            filter: GameCategory?,
            filterBySetUrlNames: List<String>,
            filterByProductTypes: List<String>,
            sortType: ItemSortOrder,
                                       page: Int,
                                       inStock: Boolean): SearchProductsResult {
            // Pages are 24 items: page 0 gives 0, page 2 gives 48.
            val startIndex = page * 24
            // A null filter sends an empty product line list.
            val gameNameValue = filter?.gameNameValue
            val spr = SearchProductsRequest(
                size = startIndex,
                settings = SearchSettings(inStock = inStock),
                filters = SearchProductsFiltersRequest(terms = SearchProductsTermFiltersRequest(productLineName = gameNameValue?.let { listOf(it) } ?: emptyList(), setName = filterBySetUrlNames, productTypeName = filterByProductTypes)),
                sort = sortType.toSearchSort()
            )

            // Throws ClassCastException when the service is any other ProductsService
            // implementation.
            val r = (repository.service as CollectionApiImpl).searchProducts(query, spr)

            // Result groups are merged: groups reporting 10 and 5 results give a count of 15, with
            // their items concatenated in order.
            return SearchProductsResult(
                resultsCount = SearchResultsCount(r.results.sumOf { f -> f.resultsCount }),
                items = r.results.flatMapTo(ArrayList()) { f -> f.items }
            )
        }
    }

    /**
     * Each page the source requests calls fetchSearchResults with the same query, filters, sort
     * and stock setting.
     */
    fun searchProducts(query: String,
                       filter: GameCategory?,
                       sortType: ItemSortOrder,
                       filterBySetUrlNames: List<String>,
                       filterByProductTypes: List<String>,
                       inStock: Boolean) = PaginatedSource(
        fetchAction = { page -> fetchSearchResults(this, query, filter, filterBySetUrlNames, filterByProductTypes, sortType, page, inStock) },
        dispatch = DispatchFunction::invoke
    )

}
