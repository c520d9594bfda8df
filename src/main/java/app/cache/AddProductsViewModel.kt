package app.cache

import dialogs.ErrorDialogs
import analytics.events2.AnalyticsEvent
import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.ListName
import android.content.res.Resources
import app.collection.sku.ProductSku
import app.collection3.CollectionId
import app.collection3.CollectionsSource
import app.collection3.ProductDetails
import app.collection3.ProductSku as CollectionProductSku
import app.collection3.ProductVariantsSource
import app.collection3.ProductsSource
import app.collection3.QuantifiedProduct
import app.collection3.ViewModeRepository
import app.collection4.StateSource
import app.flow2.FlowUtils
import com.arkivanov.decompose.ComponentContext
import app.images.productImageUrl
import app.messages.MessageType
import app.settings.CollectionScanListKey
import app.settings.DefaultScanListKey
import app.settings.ScanListRepositoryFactory
import ui.paging.ItemSortOrder
import app.ui.paging.sortOptionFor
import app.util.ProductDetailsParser
import categoryusage.CategoryUsageSource
import collection.service.ProductsService
import com.arkivanov.essenty.lifecycle.doOnCreate
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import logging.Logger
import java.util.concurrent.CancellationException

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
) : ErrorDialogs(componentContext) {

    /** Sort modes offered; the date-added sorts are left out. */
    val sortModes: List<ItemSortOrder> = ItemSortOrder.entries
        .filter { it != ItemSortOrder.DATE_ASC && it != ItemSortOrder.DATE_DESC }
    /**
     * The initial sort is the first mode that survives the date filter, not necessarily the first
     * declared entry.
     */
    private val sortModeState = MutableStateFlow(sortModes.first())

    /** Products staged for adding. */
    private val productCountsState = MutableStateFlow<Map<Int, StagedProductItem>>(emptyMap())

    /**
     * Starts empty, so the first search runs with an empty query once the debounce window passes.
     */
    private val searchQueryState = MutableStateFlow("")

    /** Starts as [CategoryIdle]. */
    private val selectedCategoryState = MutableStateFlow<CategoryState>(CategoryIdle)

    /** Loading flag shown through [LoadingIndicator]. */
    private val loadingState = MutableStateFlow(false)

    /** True for the scan-list modes. */
    private val isCollectionMode =
        addProductsMode is ToScanListMode || addProductsMode is ToScanForCollection

    init {
        // With isOneTime the view event is tracked on the first create only, even if the lifecycle
        // is created again.
        lifecycle.doOnCreate(isOneTime = true) {
            scope.launch { trackListViewed(addProductsMode) }
        }
        // Search runs once the query has been still for half a second.
        val searchQueries = searchQueryState.debounce(500L).map { it.trim() }
        // flatMapLatest cancels a running search when a newer trimmed query arrives, so stale
        // results never replace newer ones. The list stays empty until the first search emits.
        registerState(ProductResultsState::class, ProductResults(persistentListOf())) {
            searchQueries.flatMapLatest { query -> searchProductsByCategoryUseCase(query) }
        }
        // Each initial value is read from the current state, so the screen has a value before the
        // mapped flow first emits.
        registerState(LoadingIndicator::class, LoadingIndicator(loadingState.value)) {
            loadingState.map(::LoadingIndicator)
        }
        registerState(CtaState::class, CtaState(hasSelectedProducts(productCountsState.value))) {
            productCountsState.map { CtaState(hasSelectedProducts(it)) }
        }
        registerState(ViewModeState::class, ViewModeState(productsViewModeSource.currentViewMode())) {
            productsViewModeSource.viewMode.map(::ViewModeState)
        }
        // Labels are rebuilt from resources on each sort change, so they follow the current
        // locale.
        registerState(SortMenuState::class, SortMenuState(sortModeLabels(resources), sortModeState.value)) {
            sortModeState.map { SortMenuState(sortModeLabels(resources), it) }
        }
        registerState(CategoryState::class, CategoryIdle) { selectedCategoryState }
    }

    /** Adds the staged products to the collection or scan list of [addProductsMode]. */
    private suspend fun refreshCounts(products: Map<Int, StagedProductItem>) {
        // Only the collection mode sends all items in one call; both scan-list modes add items one
        // at a time, so a failure partway leaves the earlier items added.
        when (addProductsMode) {
            is ToCollection -> {
                // One QuantifiedProduct per staged entry, keeping its quantity and only the SKU
                // id.
                val quantified = products.values.map { item ->
                    QuantifiedProduct(item.quantity, item.productId, ProductSku(item.sku.skuId))
                }
                productsSource.addProducts(addProductsMode.collectionId, quantified)
            }
            ToScanListMode -> {
                val repository = scanListSourceProvider.repositoryFor(DefaultScanListKey)
                for (item in products.values) {
                    repository.addItem(item.toScanListItem())
                }
                // The count comes from the staged state map, not the products argument, and is
                // both the plural selector and the format argument.
                val title = resources.getString(2131755124)
                val size = productCountsState.value.size
                showMessage(
                    MessageType.SUCCESS,
                    title,
                    resources.getQuantityString(2131623936, size, productCountsState.value.size),
                )
            }
            is ToScanForCollection -> {
                // Keyed by the collection id, so each collection has its own scan list. This mode
                // shows no success message.
                val repository = scanListSourceProvider.repositoryFor(CollectionScanListKey(addProductsMode.collectionId))
                for (item in products.values) {
                    repository.addItem(item.toScanListItem())
                }
            }
        }
    }

    /** Build a staged item from a product and one of its SKUs, preferring live prices. */
    private suspend fun createProduct(product: ProductDetails, sku: CollectionProductSku): StagedProductItem {
        // A null price result falls back to the prices stored on the product; the median price
        // always comes from the product.
        val prices = productsService.fetchPrices(sku.skuId)
        val (conditionId, conditionLabel) = ProductDetailsParser.parse(sku.condition, sku.printing, sku.language)
        // A new staged item starts at quantity 1 and is stamped with the current time, and missing
        // text fields become empty strings.
        return StagedProductItem(
            product.productId,
            sku,
            product.name,
            1,
            product.setName ?: "",
            productImageUrl(product.productId),
            prices?.marketPrice ?: product.marketPrice,
            product.medianPrice,
            prices?.lowestPrice ?: product.lowestPrice,
            product.rarity,
            product.setName,
            product.number,
            Clock.System.now(),
            conditionId,
            conditionLabel,
            product.urlName ?: "",
            product.productLine.name ?: "",
            product.categoryId,
            sku.condition,
            sku.language,
            sku.printing,
        )
    }

    /** Reports that the add screen was opened for the current list. */
    private suspend fun trackListViewed(mode: AddProductsMode) {
        val listName = when (mode) {
            is ToCollection -> resolveCollectionName(mode.collectionId)
            is ToScanForCollection -> resolveCollectionName(mode.collectionId)
            // Scan-list mode has no collection, so a fixed list name is reported.
            ToScanListMode -> "scan_list"
        }
        AnalyticsTrackerHolder.Instance.track(AnalyticsEvent.AddToListManuallyViewed, listOf(ListName(listName)))
    }

    /** Resolves a collection's display name, or an empty string when it can't be loaded. */
    suspend fun resolveCollectionName(collectionId: CollectionId): String = try {
        FlowUtils.awaitValue(collectionsSource.observeCollection(collectionId).map { it.name })
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Any other failure yields an empty name, so the view event is still tracked.
        Logger.error(e) { "Could not load the name of collection $collectionId" }
        ""
    }

    /** Returns the sort-mode entries for the sort menu. */
    fun sortModeLabels(resources: Resources): ImmutableList<String> =
        sortModes.map { sortMode -> sortMode.sortOptionFor(resources) }.toPersistentList()
}
