/*
 * Turns a product search into a paged source. searchProducts captures the query, filters, sort and
 * stock flag, and gives PaginatedSource a fetch action that calls fetchSearchResults with each
 * page number. fetchSearchResults builds a SearchProductsRequest, sends it through the service
 * cast to CollectionApiImpl, and merges every returned result group into one SearchProductsResult.
 * toSearchSort maps the UI sort order onto the request's sort.
 */
package app.collection3

import app.paging.PaginatedSource
import app.model.SortRequest
import collection.service.CollectionApiImpl
import collection.service.ProductsService
import collection.service.SearchProductsFiltersRequest
import collection.service.SearchProductsRequest
import collection.service.SearchProductsTermFiltersRequest
import collection.service.SearchSettings
import game.category.GameCategory
import ui.paging.ItemSortOrder

/**
 * The service must be a CollectionApiImpl, because fetchSearchResults casts it to one; any other
 * ProductsService makes that cast throw ClassCastException.
 */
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
            // Pages are taken as 24 items each, so page 0 starts at index 0 and page 3 at 72.
            val startIndex = page * 24
            val gameNameValue = filter?.name
            // A null category becomes an empty gameCategoryName list; otherwise the list holds
            // only that category's name.
            val spr = SearchProductsRequest(
                startIndex = startIndex,
                settings = SearchSettings(inStock = inStock),
                filters = SearchProductsFiltersRequest(term = SearchProductsTermFiltersRequest(gameCategoryName = gameNameValue?.let { listOf(it) } ?: emptyList(), setNames = filterBySetUrlNames, productTypes = filterByProductTypes)),
                sort = sortType.toSearchSort()
            )

            val r = (repository.service as CollectionApiImpl).searchProducts(query, spr)

            // Sums totalResults over all groups, so groups of 10 and 5 give 15, and joins their
            // products in order into a new ArrayList.
            return SearchProductsResult(
                resultsCount = SearchResultsCount(r.results.sumOf { f -> f.totalResults }),
                items = r.results.flatMapTo(ArrayList()) { f -> f.products }
            )
        }
    }

    fun searchProducts(query: String,
                       filter: GameCategory?,
                       sortType: ItemSortOrder,
                       filterBySetUrlNames: List<String>,
                       filterByProductTypes: List<String>,
                       inStock: Boolean) = PaginatedSource(
        fetchAction = { page -> fetchSearchResults(this, query, filter, filterBySetUrlNames, filterByProductTypes, sortType, page, inStock) }
    )

}

/** The search's sort for this order; the date orders have no search field and send none. */
fun ItemSortOrder.toSearchSort(): SortRequest? = when (this) {
    ItemSortOrder.NAME_ASCENDING -> SortRequest("productName", "asc")
    ItemSortOrder.NAME_DESCENDING -> SortRequest("productName", "desc")
    ItemSortOrder.PRICE_LOW_TO_HIGH, ItemSortOrder.VALUE_LOW_TO_HIGH -> SortRequest("marketPrice", "asc")
    ItemSortOrder.PRICE_HIGH_TO_LOW, ItemSortOrder.VALUE_HIGH_TO_LOW -> SortRequest("marketPrice", "desc")
    ItemSortOrder.LISTINGS_LOW_TO_HIGH -> SortRequest("listings", "asc")
    ItemSortOrder.LISTINGS_HIGH_TO_LOW -> SortRequest("listings", "desc")
    ItemSortOrder.SET_ASC -> SortRequest("setName", "asc")
    ItemSortOrder.SET_DESC -> SortRequest("setName", "desc")
    ItemSortOrder.DATE_ASC, ItemSortOrder.DATE_DESC -> null
}
