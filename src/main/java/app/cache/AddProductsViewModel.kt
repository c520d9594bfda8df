package app.cache

import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.ListName
import analytics.events2.AddToListManuallyButtonTappedEvent
import app.collection3.CollectionId
import app.collection3.CollectionsSource
import app.collection3.ProductVariantsSource
import app.collection3.ProductsSource
import app.collection3.QuantifiedProduct
import app.collection3.ViewModeRepository
import app.collection4.ErrorAlertHandler
import app.collection4.SearchSources
import app.collection4.StateSource
import app.compose.ErrorType
import app.paging.PaginatedSource
import app.scan3.ScannedProduct
import app.settings.CollectionScanListKey
import app.settings.ScanListRepositoryFactory
import app.settings.ScanningTabObject
import collection.service.LongIds
import collection.service.SearchProductResponse
import com.arkivanov.decompose.ComponentContext
import ui.paging.ItemSortOrder
import categoryusage.CategoryUsageSource
import collection.service.ProductsService
import com.arkivanov.essenty.lifecycle.doOnCreate
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import logging.Logger
import org.koin.core.context.GlobalContext
import java.util.concurrent.CancellationException
import app.collection3.ProductKey
import app.collection3.ProductSku
import com.lannotec.lannotec.R
import app.productdetails2.SkuOption
import deck.ViewModeState
import model.BaseModel
import model.ListItemCompact
import quickedit.QuickEditor

/**
 * ViewModel behind the Add Products screen.
 *
 * Holds search, sort and the staged products, and adds them to a collection
 * or a scan list depending on [AddProductsMode].
 */
@OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
class AddProductsViewModel(
    componentContext: ComponentContext,
    private val addProductsMode: AddProductsMode,
    private val scanListSourceProvider: ScanListRepositoryFactory,
    private val productVariantsSource: ProductVariantsSource,
    private val collectionsSource: CollectionsSource,
    private val searchProductsByCategoryUseCase: StateSource,
    private val gameCategorySource: CategoryUsageSource,
    private val productsSource: ProductsSource,
    private val productsService: ProductsService,
    private val productsViewModeSource: ViewModeRepository,
) : SavedStateViewModel(componentContext) {

    /** Sort modes offered; the date-added sorts are left out. */
    val sortModes: List<ItemSortOrder> = ItemSortOrder.entries
        .filter { it != ItemSortOrder.DATE_ASC && it != ItemSortOrder.DATE_DESC }
    /**
     * The initial sort is the first mode that survives the date filter, not necessarily the first
     * declared entry.
     */
    val sortModeState = MutableStateFlow(sortModes.first())

    /** Products staged for adding, by product id. */
    private val productCountsState = MutableStateFlow<Map<Long, SearchedProductItem>>(emptyMap())

    /**
     * Starts empty, so the first search runs with an empty query once the debounce window passes.
     */
    @JvmField internal val searchQueryState = MutableStateFlow("")

    /** Loading flag shown through [LoadingState]. */
    private val loadingState = MutableStateFlow(false)

    /** The paged search of the current query; the list asks it for more pages. */
    private var searchSource: PaginatedSource? = null

    /** A result's quick edit (QuickEditState): the variant and quantity to stage. */
    val quickEdit = QuickEditor(productVariantsSource, productsService)
    private var quickEditItem: SearchedProductItem? = null

    /** True for the scan-list modes. */
    private val isCollectionMode =
        addProductsMode is ToScanList || addProductsMode is ToScanForCollection

    init {
        // The view event is tracked when the screen's lifecycle is created.
        lifecycle.doOnCreate {
            scope.launch { trackListViewed(addProductsMode) }
        }
        // Search runs once the query has been still for half a second.
        val searchQueries = searchQueryState.debounce(500L).map { it.trim() }
        // flatMapLatest cancels a running search when a newer trimmed query or sort arrives, so
        // stale results never replace newer ones. The list stays empty until the first search emits.
        registerState(ProductResultsState::class, ProductResults(emptyList(), false)) {
            combine(searchQueries, sortModeState, ::Pair)
                .flatMapLatest { (query, sort) -> (searchProductsByCategoryUseCase as SearchSources)(query, sort) }
                .onEach { source ->
                    searchSource = source
                    launch { loadNextPage() }
                }
                .flatMapLatest { source -> source.state }
                .combine(productCountsState) { page, staged ->
                    ProductResults(
                        page.items.mapNotNull { (it as SearchProductResponse).toSearchedItem(staged) },
                        !page.endReached,
                    )
                }
        }
        // Each initial value is read from the current state, so the screen has a value before the
        // mapped flow first emits.
        registerState(LoadingState::class, LoadingState(loadingState.value)) {
            loadingState.map(::LoadingState)
        }
        // The stored view mode; the results are laid out by it.
        registerState(ViewModeState::class, ViewModeState(ListItemCompact)) { productsViewModeSource.viewMode.map(::ViewModeState) }
        registerState(CtaState::class, CtaState(hasSelectedProducts(productCountsState.value))) {
            productCountsState.map { CtaState(hasSelectedProducts(it)) }
        }
    }

    /** The query setter (SearchQueryUpdater). */
    fun onSearchQuery(query: String) {
        launch(SearchQueryUpdater(query, this, null) as suspend () -> Unit)
    }

    /** The sort sheet's choice: logged, then the search runs again in it. */
    fun onSortChange(sort: ItemSortOrder) {
        Logger.infoLazy(3, SortChangeLogMessage(sort, 0))
        sortModeState.value = sort
    }

    /** The view-mode choice, stored, so the results and the products screens follow it. */
    fun onViewModeClick(mode: BaseModel) {
        launch { productsViewModeSource.setViewMode(mode) }
    }

    /** A result's quick edit: the variant dialog on its staged variant and quantity (1 when not staged). */
    fun onProductQuickEditClick(product: SearchedProductItem) {
        val item = productCountsState.value[product.id] ?: product
        quickEditItem = item
        launch {
            if (!quickEdit.open(ProductKey(LongIds(item.id), item.sku?.sku), item.name, item.setName, item.quantity)) {
                showMessage(ErrorType.ERROR, resources.getString(R.string.failedToOpenVariantsListTitle), resources.getString(R.string.failedToOpenVariantsListDescription))
            }
        }
    }

    /** The quick edit's choice: the product is staged in that SKU with that quantity. */
    fun onProductPropertiesSelected(key: ProductKey, sku: SkuOption, quantity: Int) {
        val item = quickEditItem?.takeIf { it.id == key.productId.id } ?: return
        val chosen = ProductSku(sku.sku, sku.condition, sku.printing, sku.language)
        productCountsState.value += item.id to item.copy(sku = chosen, quantity = quantity, condition = sku.condition, printing = sku.printing, language = sku.language)
    }

    fun onDismissQuickEdit() = quickEdit.close()

    /** Loads the next page of the current search (the list reached its end). */
    suspend fun loadNextPage() {
        try {
            searchSource?.loadNextPage()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.errorLazy(e) { "Product search failed" }
            showMessage(ErrorType.ERROR, resources.getString(2131755221), resources.getString(2131755125))
        }
    }

    /** Stages [delta] more (or fewer) of [product]; at 0 it is no longer staged. */
    fun onProductQuantityAction(product: SearchedProductItem, delta: Int) {
        productCountsState.value = productCountsState.value.toMutableMap().apply {
            val quantity = (get(product.id)?.quantity ?: 0) + delta
            if (quantity > 0) put(product.id, product.copy(quantity = quantity)) else remove(product.id)
        }
    }

    /** Adds the staged products, then leaves the screen; a failure keeps them staged and shows why. */
    fun onAddProductsClick() {
        launch {
            loadingState.value = true
            try {
                refreshCounts(productCountsState.value)
                goBack()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.errorLazy(e) { "Could not add products with $addProductsMode" }
                // The collections' error alert: "already in collection" for a 409 WISH-17.
                GlobalContext.get().get<ErrorAlertHandler>().showErrorAlert(e)
            } finally {
                loadingState.value = false
            }
        }
    }

    private fun hasSelectedProducts(products: Map<Long, SearchedProductItem>) = products.isNotEmpty()

    /** Adds the staged products to the collection or scan list of [addProductsMode]. */
    private suspend fun refreshCounts(products: Map<Long, SearchedProductItem>) {
        // Only the collection mode sends all items in one call; both scan-list modes add items one
        // at a time, so a failure partway leaves the earlier items added.
        when (addProductsMode) {
            is ToCollection -> {
                // One QuantifiedProduct per staged entry, keeping its quantity and its quick-edited
                // SKU; without one the server picks the product's SKU.
                val quantified = products.values.map { item ->
                    QuantifiedProduct(item.quantity, LongIds(item.id), item.sku?.sku)
                }
                productsSource.uploadItems(addProductsMode.collectionId, quantified, true)
            }
            is ToScanList -> {
                val repository = scanListSourceProvider.storageFor(ScanningTabObject.INSTANCE)
                for (item in products.values) {
                    repository.add(item.toScanListItem())
                }
                // The count comes from the staged state map, not the products argument, and is
                // both the plural selector and the format argument.
                val title = resources.getString(2131755124)
                val size = productCountsState.value.size
                showMessage(
                    ErrorType.SUCCESS,
                    title,
                    resources.getQuantityString(2131623936, size, productCountsState.value.size),
                )
            }
            is ToScanForCollection -> {
                // Keyed by the collection id, so each collection has its own scan list. This mode
                // shows no success message.
                val repository = scanListSourceProvider.storageFor(CollectionScanListKey(addProductsMode.collectionId))
                for (item in products.values) {
                    repository.add(item.toScanListItem())
                }
            }
        }
    }

    /** Reports that the add screen was opened for the current list. */
    private suspend fun trackListViewed(mode: AddProductsMode) {
        val listName = when (mode) {
            is ToCollection -> resolveCollectionName(mode.collectionId)
            is ToScanForCollection -> resolveCollectionName(mode.collectionId)
            // Scan-list mode has no collection, so a fixed list name is reported.
            else -> "scan_list"
        }
        AnalyticsTrackerHolder.Instance.trackExperiment(AddToListManuallyButtonTappedEvent.INSTANCE, listOf(ListName(listName)))
    }

    /** Resolves a collection's display name, or an empty string when it can't be loaded. */
    suspend fun resolveCollectionName(collectionId: CollectionId): String = try {
        collectionsSource.getCollection(collectionId).map { it!!.title }.first()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Any other failure yields an empty name, so the view event is still tracked.
        Logger.errorLazy(e) { "Could not load the name of collection $collectionId" }
        ""
    }
}

/** A search result as a row, with the quantity staged for it; results without id or name are left out. */
private fun SearchProductResponse.toSearchedItem(staged: Map<Long, SearchedProductItem>): SearchedProductItem? {
    val id = productId?.toLong() ?: return null
    val name = productName?.takeUnless { it.isBlank() } ?: return null
    // A staged product keeps its quick-edited SKU and variant.
    val stagedItem = staged[id]
    return SearchedProductItem(
        id, stagedItem?.sku, name, "", stagedItem?.quantity ?: 0, marketPrice, setName, null, "", null,
        stagedItem?.condition, stagedItem?.language, stagedItem?.printing, rarity = rarity,
    )
}

/** A staged product as a scan-list entry, added now. */
private fun SearchedProductItem.toScanListItem() = ScannedProduct(
    LongIds(id), null, condition ?: "", printing ?: "", language ?: "", name, quantity, Clock.System.now(),
    setName, marketPrice, rarityName = rarity, categoryId = null,
)
