package com.lannotec.lannotec.collection.selectset

import app.collection3.CollectionRepository2
import app.paging.PaginatedSource
import collection.service.ProductsService
import collection.service.SearchProductResponse
import com.arkivanov.decompose.ComponentContext
import dialogs.ErrorDialogs
import game.category.GameCategory
import java.util.concurrent.CancellationException
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import logging.Logger
import ui.paging.ItemSortOrder
import ui.paging.PaginatedViewState

/** What the select-set sheet shows: the printings found, none found, loading, or a failed search. */
sealed interface SelectSetState

data class SearchedProducts(val paginatedProducts: PaginatedViewState<SetProduct>) : SelectSetState

/** One printing found: the product and its set. */
data class SetProduct(val productId: Long, val productName: String, val setName: String?)

data object LoadedState : SelectSetState

data object Loading : SelectSetState

data object Failed : SelectSetState

/**
 * The select-set sheet's model: the printings of product [setId] (the products of its name in its
 * game, by set), narrowed by the search text, a page at a time through the product search.
 */
class SelectSetViewModel(
    componentContext: ComponentContext,
    private val setId: Long,
    private val productsService: ProductsService,
    private val search: CollectionRepository2,
) : ErrorDialogs(componentContext) {
    private val query = MutableStateFlow("")
    val state = MutableStateFlow<SelectSetState>(Loading)

    init {
        launch { load() }
    }

    private suspend fun load() {
        val product = try {
            productsService.fetchProductDetails(setId)
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            Logger.error("Error fetching product details for product id: $setId", ex)
            state.value = Failed
            return
        }
        val name = product.productName.orEmpty()
        val game = product.productLineId?.toInt()?.let(GameCategory::fromId)
        query.collectLatest { text ->
            state.value = Loading
            // The search text joins the name, so only the sets it names are found.
            val source = search.searchProducts("$name $text".trim(), game, ItemSortOrder.SET_ASC, emptyList(), emptyList(), false)
            if (!loadNextPage(source)) return@collectLatest
            source.state.collect { page ->
                val items = page.items.filterIsInstance<SearchProductResponse>().filter { it.productName == name }
                    .mapNotNull { p -> p.productId?.let { SetProduct(it.toLong(), name, p.setName) } }
                state.value = if (items.isEmpty() && page.endReached) LoadedState else SearchedProducts(
                    PaginatedViewState(items.toImmutableList(), page.isLoading, { launch { loadNextPage(source) } }, { query.value = "" }),
                )
            }
        }
    }

    /** Loads the search's next page; false (and the failed state) when it fails. */
    private suspend fun loadNextPage(source: PaginatedSource): Boolean = try {
        source.loadNextPage()
        true
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Exception) {
        Logger.error("Error searching the sets of product id: $setId", ex)
        state.value = Failed
        false
    }

    fun onSearchChange(search: String) {
        query.value = search
    }

    /** The last item loaded coming into view loads the next page. */
    fun onItemDisplayed(index: Int) {
        val products = (state.value as? SearchedProducts)?.paginatedProducts ?: return
        if (index == products.items.lastIndex && !products.isNextPageLoading) products.loadNextPage()
    }
}
