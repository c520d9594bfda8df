/*
 * Turns each emitted map of staged items into a PageState for the add-products screen. The stored
 * fetch result is read as a paginated page. Each searched product is joined by id with its staged
 * entry to build a ProductItem, and items with the same product key are then reduced to one. The
 * page state binds next-page loading and reset to the pager. The summary carries the total count
 * and the query, plus the category label only when the view model shows categories.
 */
package app.cache

import app.collection3.SearchedProduct
import app.ids.LongIds
import app.ids.keyString
import app.paging.PaginatedStateWithMetaData
import app.paging.ShelfPager
import app.paging.FetchResult as ImportSource
import app.paging.SuccessResult
import app.util.ProductDetailsParser
import game.category.GameCategory
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.FlowCollector
import ui.paging.PaginatedViewState

class PageListCollector(
    private val delegate: FlowCollector<PageState>,
    private val result: ImportSource,
    private val viewModel: AddProductsViewModel,
    private val pager: ShelfPager,
    private val query: String,
    private val settings: GameCategory,
) : FlowCollector<Map<LongIds, StagedProductItem>> {
    override suspend fun emit(value: Map<LongIds, StagedProductItem>) {
        // Precondition: the fetch result must be a SuccessResult holding
        // PaginatedStateWithMetaData, or the cast throws ClassCastException. This local shadows
        // the constructor field.
        val result = (result as SuccessResult<*>).value as PaginatedStateWithMetaData
        val items = result.items
            .map { product: SearchedProduct ->
                val quantity: StagedProductItem? = value[product.id]
                // A product with no staged entry gets quantity 0 and a null sku, so its set icon,
                // setId, language and variant are null as well.
                val count = quantity?.quantity ?: 0
                val sku = quantity?.sku
                val pack = sku?.let {
                    ProductDetailsParser
                        .setDetails(it.setId, it.variant, it.language)
                }
                // Fallback text when the sku has no set details.
                val name = pack?.second ?: viewModel.resources.getString(2131755775)
                // A staged market price takes precedence over the search price; name, rarity,
                // collector number and image always come from the searched product.
                ProductItem(
                    id = product.id,
                    sku = sku,
                    name = product.name,
                    keyString = product.id.keyString(),
                    quantity = count,
                    marketPrice = quantity?.marketPrice ?: product.marketPrice,
                    rarity = product.rarityName,
                    setIcon = pack?.first,
                    setName = name,
                    collectorNumber = product.collectorNumber,
                    setId = sku?.setId,
                    language = sku?.language,
                    variant = sku?.variant,
                    imageUrl = product.imageUrl,
                )
            }

        // Keeps the first item for each product key, so two rows that share a key collapse to one
        // and the original order is kept.
        val products = items.distinctBy { it.productKey() }.toPersistentList()
        val words = result.isNextPageLoading

        val state =
            PageState(
                pagedProductItems =
                    PaginatedViewState(
                        items = products,
                        isLoading = words,
                        loadNextPage = pager::loadNextPage,
                        reset = pager::reset,
                    ),
                searchSummary =
                    SearchResultsDescription(
                        totalResults = result.metaData.count,
                        searchTerm = query,
                        notches =
                            viewModel
                                .resources
                                .getString(settings.nameRes)
                                .let { label ->
                                    if (viewModel.showCategory) {
                                        label
                                    } else {
                                        null
                                    }
                                },
                    ),
            )

        // Suspends until the downstream collector has taken the state.
        delegate.emit(state)
    }
}
