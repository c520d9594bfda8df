/*
 * Loads the set's product details once, then turns the search query and the load result into a
 * stream of search screen states. The init block launches loadProductDetails, which writes a
 * SuccessResult or a CachedResponse into uiState, and registers a CollectionId producer that
 * combines searchQuery with uiState. Each change to either value restarts the search through
 * transformLatest, which cancels the previous search and hands the new pair to
 * SearchProductsContinuation.
 */
package app.product

import dialogs.ErrorDialogs
import app.collection4.SearchProductsBySetUseCase
import app.format.toDisplayString
import app.util.ProductDetailsParser
import collection.service.ProductsService
import com.arkivanov.decompose.ComponentContext
import game.category.GameCategory
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import logging.logError
import app.paging.ImportSource as CachedResponse
import app.paging.EmptyResult
import app.paging.FetchResult as ImportSource
import app.paging.SuccessResult

class SearchComponent(
    componentContext: ComponentContext,
    val setId: Long,
    private val productsService: ProductsService,
    internal val searchProductsBySetUseCase: SearchProductsBySetUseCase,
) : ErrorDialogs(componentContext) {
    /**
     * Starts empty, so the first search runs with an empty set name query.
     */
    private val searchQuery = MutableStateFlow("")

    /**
     * Starts as EmptyResult, which the continuation maps to Loading until loadProductDetails
     * replaces it.
     */
    private val uiState = MutableStateFlow<ImportSource<ProductInfo>>(EmptyResult())

    init {
        // Runs alongside the registered search, which reacts to the uiState this call writes.
        launch { loadProductDetails() }

        register(CollectionId::class, Loading) {
            // One continuation serves every restart of the search.
            val continuation = SearchProductsContinuation(this)
            searchQuery
                .combine(uiState) { query, productInfo -> query to productInfo }
                .transformLatest<Pair<String, ImportSource<ProductInfo>>, CollectionId> { (query, productInfo) ->
                    with(continuation) { searchProducts(query, productInfo) }
                }
        }
    }

    private suspend fun loadProductDetails() {
        try {
            val response = productsService.fetchProductDetails(setId)
            // An unparsable response, a null categoryId or an unknown category each throws
            // IllegalStateException through error, so all three end in the catch below.
            val details = ProductDetailsParser.parse(response)
                ?: error("Failed to fetch product details for ${setId.toDisplayString()}")

            val categoryId = details.categoryId
                ?: error("Product ${setId.toDisplayString()} has no categoryId")
            val gameCategory = GameCategory.fromId(categoryId)
                ?: error("Unknown game category for categoryId $categoryId")

            // The value is replaced outright, so a later query change reuses this product info
            // without fetching it again.
            uiState.update { _ ->
                (SuccessResult(
                    value = ProductInfo(
                        name = details.name,
                        gameCategory = gameCategory,
                    ),
                ))
            }
        } catch (throwable: Exception) {
            // Cancellation must not be reported as a load failure
            currentCoroutineContext().ensureActive()
            // The exception is stored in a CachedResponse, which the continuation maps to
            // LoadingFailed.
            uiState.update {
                CachedResponse(throwable)
            }
            throwable.logError { "Failed to load product ${setId.toDisplayString()}" }
        }
    }
}
