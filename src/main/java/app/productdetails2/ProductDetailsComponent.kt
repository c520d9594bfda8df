/*
 * Drives a product details screen from one selected product id held in a state flow. Each id
 * change feeds a debounced details load, and also an extra-details load that is paired with the
 * selected variant. A separate list of neighbouring products comes from the collection or scan
 * list the screen was opened from. Quantity changes, variant edits and replacements write through
 * use cases picked by the origin or by a quantity target, and may then move the selected id so the
 * screen keeps showing a product that still exists. Loader failures are logged and turned into
 * empty or failure values, while ensureActive lets coroutine cancellation propagate instead.
 */
package app.productdetails2

import analytics.events2.AnalyticsEvent
import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.DetailsVersion
import analytics.events2.NewQuantityProperty
import analytics.events2.ProductIdProperty
import android.util.Log
import app.cards2.ProductDetailsMapper
import app.collection.quantity.QuantityChangeRequest
import app.collection.sku.PricePointSkuSearchRequest
import app.collection.sku.ProductSku
import app.collection.upsert.UpsertOutcome
import app.collection.upsert.UpsertResult
import app.collection.util.findSku
import ui.paging.ItemSortOrder
import app.collection3.PreferredVariant
import app.collection3.ProductDetails
import app.collection3.ProductKey
import app.collection3.ProductPriceHistorySource
import app.collection3.ProductPricingData
import app.collection3.ProductVariantsSource
import app.collection3.ProductsSource
import app.collection3.Sku
import app.collection3.SkuPrice
import app.collection4.ChangeCollectionProductQuantityUseCase
import app.collection4.ProductMarketService
import app.collection4.ProductRepository
import app.collection4.ProductSkuMatcher
import app.collection4.ScanListQuantityChanger
import app.core.CollectionId
import app.core.Language
import app.dispatch4.IoDispatcher
import app.flow2.FlowUtils
import app.links.AppLinks
import app.listconfig.ProductListConfig
import collection.service.ProductsService
import app.util.ProductDetailsParser
import app.product.ProductAttributes
import app.productlist.toListItem
import app.scanlist.ScanListKey
import app.scanlist.ScanListProduct
import app.scanlist.ScanListSourceProvider
import dialogs.ErrorDialogs
import app.compose.ErrorType
import app.util.FeatureFlagSource
import app.util.mapToListItems
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.lifecycle.doOnStart
import com.arkivanov.essenty.lifecycle.doOnStop
import com.lannotec.lannotec.R
import com.lannotec.lannotec.collection.productdetails.AddVariant
import com.lannotec.lannotec.collection.productdetails.ChangeVariant
import com.lannotec.lannotec.collection.productdetails.EditVariant
import game.mana.ManaSymbolParser
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import logging.Logger
import model.LoadResult
import model.Provider2
import model.ResultFailure
import app.paging.SuccessResult
import kotlin.coroutines.coroutineContext

/**
 * The origin decides which backing store, collection or custom or default scan list, every list
 * read, upsert and delete in this component goes to, and the injected dispatcher runs the shared
 * flows.
 */
class ProductDetailsComponent(
    componentContext: ComponentContext,
    private val origin: ProductDetailsOrigin,
    private val productsSource: ProductsSource,
    private val productVariantsSource: ProductVariantsSource,
    private val productPriceHistorySource: ProductPriceHistorySource,
    private val featureFlagSource: FeatureFlagSource,
    private val productsService: ProductsService,
    private val pricePointsService: SkuPriceRemoteSource,
    private val scanListSourceProvider: ScanListSourceProvider,
    private val getProductPricingUseCase: ProductMarketService,
    private val changeCollectionProductQuantityUseCase: ChangeCollectionProductQuantityUseCase,
    private val changeScanListProductQuantityUseCase: ScanListQuantityChanger,
    private val upsertCollectionProductPropertiesUseCase: ProductRepository,
    private val upsertScanListProductPropertiesUseCase: ProductSkuMatcher,
    private val manaSymbolParser: ManaSymbolParser,
    private val links: AppLinks,
    ioDispatcher: IoDispatcher,
) : SwapBaseFragment(componentContext) {

    /**
     * The currently shown product id; every change restarts loadingFlow and productsFlow, and
     * replaceVariant and updateVariantsInList write it to switch the screen to another product.
     */
    private val collectionIdState = MutableStateFlow(CollectionId(origin.durationMillis))
    private val loadingState = MutableStateFlow<ProductDetailsState>(ProductDetailsState.Idle)
    /**
     * Starts at 1.
     */
    private val quantityState = MutableStateFlow(1)
    /**
     * Set to true while changeQuantity or replaceVariant is writing, and set back to false when
     * they finish normally or when the replacement upsert reports an error.
     */
    private val editingState = MutableStateFlow(false)
    private val monthState = MutableStateFlow(ItemSortOrder.MONTH)
    private val priceSectionState = MutableStateFlow(ProductDetailsSection.PRICE_DATA)
    private val sectionState = MutableStateFlow(ProductDetailsPricingLoaded.None)
    private val selectedVariantState = MutableStateFlow<Any?>(null)
    private val selectedTabState = MutableStateFlow<Any?>(null)
    private val stateFlow = FlowUtils.createMutableSharedFlow<Any?>()
    /**
     * Set to false for the duration of replaceVariant and back to true afterwards, on success, on
     * upsert error and on delete error alike.
     */
    private val enabledState = MutableStateFlow(true)
    private var filterMap: Map<Any, Any> = emptyMap()

    /**
     * Waits 200 ms after the last id change and drops repeated ids, so quickly paging through
     * products fires one details request; a Provider2 is emitted first, the same value the
     * quantity methods below treat as having no data.
     */
    private val loadingFlow = FlowUtils.shareInBackground(
        collectionIdState.debounce(200L).distinctUntilChanged()
            .map { productId -> loadProductDetailsResult(productId) }
            .onStart { emit(Provider2()) },
        ioDispatcher,
    )
    /**
     * Unlike loadingFlow there is no debounce here; mapLatest cancels a running extra-details
     * request when the id changes, and the pair is emitted again whenever either the selected
     * variant or the details change.
     */
    private val productsFlow = FlowUtils.shareInBackground(
        combine(
            selectedVariantState,
            collectionIdState.mapLatest { productId -> loadMagicProductDetails(productId) },
        ) { selectedVariant, details -> selectedVariant to details },
        ioDispatcher,
    )
    /**
     * Joins the variant-and-extra-details pair with the result of the main details load.
     */
    private val summaryFlow = FlowUtils.shareInBackground(
        FlowUtils.combine(productsFlow, loadingFlow) { products, details -> products to details },
        ioDispatcher,
    )
    /**
     * The products around the current one, built once from the origin; each branch maps its items
     * with toListItem and wraps the list in SuccessResult, and the quantity methods take a
     * snapshot of it before writing.
     */
    private val variantFlow: StateFlow<LoadResult<List<ProductListItem>>> = FlowUtils.shareInBackground(
        when (origin) {
            is CollectionOrigin -> productsSource.observeProducts(origin.collectionRef)
                .mapToListItems(origin) { product -> product.toListItem() }
                .map { SuccessResult(it) }
            is DefaultScanListOrigin -> observeScanListProducts(origin.listConfig, ScanListKey.Default) { product -> product.toListItem() }
                .map { SuccessResult(it) }
            is CustomScanListOrigin -> observeScanListProducts(origin.listConfig, ScanListKey.Custom(origin.scanListId)) { product -> product.toListItem() }
                .map { SuccessResult(it) }
        },
        ioDispatcher,
    )

    init {
        componentContext.lifecycle.doOnStart { }
        launch { }
        componentContext.lifecycle.doOnStop { }
        on(ProductDetailsLoaded::class, ProductDetailsLoaded.None) { }
        on(ProductDetailsHeaderShown::class, ProductDetailsHeaderShown.None) { }
        on(ProductDetailsPriceShown::class, ProductDetailsPriceShown.None) { }
        on(ProductDetailsVariantSelected::class, ProductDetailsVariantSelected(ProductDetailsSection.PRICE_DATA)) { }
        on(ProductDetailsQuantityChanged::class, ProductDetailsQuantityChanged.None) { }
        on(ProductDetailsEditRequested::class, ProductDetailsEditRequested.None) { }
        on(ProductDetailsSectionToggled::class, ProductDetailsSectionToggled.None) { }
        on(ProductDetailsTabSelected::class, ProductDetailsTabSelected.None) { }
        on(ProductDetailsSectionOpened::class, ProductDetailsSectionOpened.None) { }
        on(ProductDetailsDeleted::class, ProductDetailsDeleted(null, null)) { }
        on(ProductDetailsSkuSelected::class, ProductDetailsSkuSelected.None) { }
        on(ProductDetailsPricingLoaded::class, ProductDetailsPricingLoaded.None) { }
        on(ProductDetailsInfoShown::class, ProductDetailsInfoShown(editingState.value)) { }
    }

    /**
     * Shared failure dialog shown when an upsert, a quantity change or a delete reports an error.
     */
    private fun showError() {
        ErrorDialogs.show(
            this,
            errorType = ErrorType.ERROR,
            title = resources.getString(R.string.scannerUnavailableTitle),
            message = resources.getString(R.string.youCannotScanMoreAtThisTimePleaseTryAgainLater),
        )
    }

    /**
     * Loads variants for the default variant's product when one is given, else for productId, and
     * returns an AddVariant model; when loading gives null it logs, shows a dialog only if a
     * default variant was passed, and returns ProductDetailsSkuSelected.None.
     */
    private suspend fun openAddDialog(productId: CollectionId, name: String, quantity: Int, defaultVariant: Variant?): Any {
        val preferredVariant = defaultVariant?.productId ?: productId
        val requestData = ProductKey(preferredVariant, null)
        val result = productVariantsSource.loadProducts(requestData)

        if (result != null) {
            return AddVariant(preferredVariant, result, quantity, name, defaultVariant?.name)
        }

        Logger.error(IllegalStateException("Failed to open add another dialog"), extras = { mapOf("productId" to productId) })
        if (defaultVariant != null) {
            val message = resources.getString(R.string.failedToOpenVariantsListTitle)
            val description = resources.getString(R.string.failedToOpenVariantsListDescription)
            ErrorDialogs.show(this, ErrorType.ERROR, message, description)
        }
        return ProductDetailsSkuSelected.None
    }

    /**
     * The list snapshot is taken before the upsert, so the neighbour search in
     * updateVariantsInList still sees the entry being changed.
     */
    private suspend fun changeQuantity(key: ProductKey, preferredVariant: PreferredVariant, quantity: Int) {
        editingState.update { true }

        clear(preferredVariant)
        // Any state other than SuccessResult gives null, and then the selected product is left
        // unchanged.
        val data = when (val result = FlowUtils.await(variantFlow, Provider2())) {
            is ResultFailure, is Provider2 -> null
            is SuccessResult -> result.value
        }

        // Success and error are checked separately, so the success message and list update only
        // run for a SuccessResult, and the failure dialog only when the result carries an error.
        val result = upsertProductProperties(preferredVariant, key, quantity, true)
        if (result is SuccessResult) {
            val upsertResult = result.value as UpsertResult
            if (data != null) {
                updateVariantsInList(quantity, data, key.productId)
            }
            showUpdateSuccess(upsertResult.outcome)
        }
        if (result.error != null) {
            showError()
        }
        editingState.update { false }
    }

    /**
     * With a default variant, the request targets that variant's product plus the sku findSku
     * matches to the preferred variant, or a null sku when none matches; without one, the given
     * key is used as is.
     */
    private suspend fun editVariant(key: ProductKey, preferredVariant: PreferredVariant, name: String, quantity: Int, defaultVariant: Variant?): Any {
        val requestData = if (defaultVariant != null) {
            val sku = findSku(defaultVariant.skus, preferredVariant)
            ProductKey(defaultVariant.productId, sku?.let { ProductSku(it.id) })
        } else {
            key
        }
        val result = productVariantsSource.loadProducts(requestData)

        if (result != null) {
            // On failure it logs the key that was actually requested, which may differ from key.
            return EditVariant(quantity, defaultVariant?.productId, key, result, name, defaultVariant?.name)
        }

        Logger.error(IllegalStateException("Failed to open edit variant dialog"), extras = { mapOf("productKey" to requestData) })
        if (defaultVariant != null) {
            ErrorDialogs.show(
                this,
                ErrorType.ERROR,
                resources.getString(R.string.failedToOpenVariantsListTitle),
                resources.getString(R.string.failedToOpenVariantsListDescription),
            )
        }
        return ProductDetailsSkuSelected.None
    }

    /**
     * A null mapping or any exception yields an empty ProductDetails, so productsFlow keeps
     * emitting. ensureActive rethrows when the coroutine was cancelled, so a request abandoned by
     * mapLatest is not logged as an error.
     */
    private suspend fun loadMagicProductDetails(productId: CollectionId): ProductDetails {
        return try {
            val response = productsService.fetchMagicProductDetails(productId)
            ProductDetailsMapper.toProductDetails(response, manaSymbolParser) ?: ProductDetails()
        } catch (exception: Exception) {
            coroutineContext.ensureActive()
            Logger.error("Error fetching magic product details for product id: $productId", exception)
            ProductDetails()
        }
    }

    /**
     * The target, not the origin, picks the collection or scan list use case. A successful result
     * value is read as the new quantity: a zero shows an info message and may move the selection,
     * and every success records a QUANTITY_CHANGED analytics event.
     */
    private suspend fun changeProductQuantity(target: QuantityTarget, request: QuantityChangeRequest) {
        Logger.log(Log.DEBUG) { "Changing product quantity: $request" }
        // Same snapshot rule as in changeQuantity: the list is read before the write so the
        // removed entry can still be located.
        val data = when (val result = FlowUtils.await(variantFlow, Provider2())) {
            is ResultFailure, is Provider2 -> null
            is SuccessResult -> result.value
        }

        val result = when (target) {
            is CollectionQuantityTarget -> changeCollectionProductQuantityUseCase(target.collectionRef, request)
            is ScanListQuantityTarget -> changeScanListProductQuantityUseCase(target.scanListKey, request)
        }
        if (result is SuccessResult) {
            val newQuantity = result.value as Int
            if (data != null) {
                updateVariantsInList(newQuantity, data, request.key.productId)
            }
            if (newQuantity == 0) {
                ErrorDialogs.show(this, ErrorType.INFO, resources.getString(R.string.quantityChangedInScanList))
            }
            val productId = request.key.productId
            AnalyticsTrackerHolder.Instance.track(
                AnalyticsEvent.QUANTITY_CHANGED,
                listOf(NewQuantityProperty(newQuantity), ProductIdProperty(productId), DetailsVersion()),
            )
        }
        if (result.error != null) {
            showError()
        }
    }

    /**
     * Only skus sharing the selected sku's condition and language are priced, so every row
     * compares like with like. The language code is turned into its display name for the labels.
     * An empty result, including a failed request, gives SkuPricesEmpty.
     */
    private suspend fun loadComparableSkuPrices(skus: List<Sku>, selectedSku: Sku): Any {
        val matchingSkus = skus.filter { it.condition == selectedSku.condition && it.language == selectedSku.language }
        val language = Language.fromCode(selectedSku.language).displayName
        val prices = loadSkuPrices(matchingSkus, language, selectedSku.condition)
        if (prices.isNotEmpty()) {
            return SkuPricesLoaded(SkuPrices(prices))
        }
        return SkuPricesEmpty
    }

    /**
     * Produces one of two values: SuccessResult with the parsed details, or ResultFailure when
     * parsing gives null or the request throws. The second case covers network and mapping
     * exceptions alike, after the cancellation check.
     */
    private suspend fun loadProductDetailsResult(productId: CollectionId): Any {
        return try {
            val response = productsService.fetchProductDetails(productId)
            val mapped = ProductDetailsParser.map(response)
            if (mapped == null) ResultFailure(RuntimeException("Failed to map product details")) else SuccessResult(mapped)
        } catch (exception: Exception) {
            coroutineContext.ensureActive()
            Logger.error("Error fetching product details for product id: $productId", exception)
            ResultFailure(exception)
        }
    }

    /**
     * Returns null on any failure other than cancellation; the log message labels marketId as the
     * product id.
     */
    private suspend fun loadPricing(key: Sku, marketId: Long): ProductPricingData? {
        return try {
            getProductPricingUseCase.fetchPricing(marketId, key)
        } catch (exception: Exception) {
            coroutineContext.ensureActive()
            Logger.error("Error fetching product pricing for product id: $marketId", exception)
            null
        }
    }

    /**
     * Unlike the add and edit helpers, a failed load here returns None without logging or showing
     * a dialog.
     */
    private suspend fun openChangeVariantDialog(key: ProductKey, name: String): Any {
        val result = productVariantsSource.loadProducts(key)
        if (result != null) {
            return ChangeVariant(key, result, name)
        }
        return ProductDetailsSkuSelected.None
    }

    /**
     * The new key is stored before the old entry is deleted, so a failed upsert returns early and
     * leaves the old entry in place.
     */
    private suspend fun replaceVariant(oldKey: ProductKey, newKey: ProductKey, preferredVariant: PreferredVariant, quantity: Int) {
        editingState.update { true }
        clear(preferredVariant)
        enabledState.emit(false)

        val result = upsertProductProperties(preferredVariant, newKey, quantity, true)
        if (result is SuccessResult) {
            val upsertResult = result.value as UpsertResult
            // The stored key reported by the upsert becomes the shown product, so the screen
            // follows the replacement.
            collectionIdState.update { upsertResult.key.productId }
            ErrorDialogs.show(this, ErrorType.SUCCESS, resources.getString(2131755758))
        }
        if (result.error != null) {
            showError()
            editingState.update { false }
            enabledState.update { true }
            return
        }

        // The replacement is stored, so the entry for the old variant goes
        val deleteResult = deleteProduct(oldKey)
        // A failed delete shows the error dialog but still re-enables the screen and clears the
        // editing flag.
        if (deleteResult.exceptionOrNull() != null) {
            showError()
        }
        enabledState.emit(true)
        editingState.update { false }
    }

    /**
     * Collection entries are deleted by entryId, so the first list emission containing an entry
     * with this key is awaited to look it up; scan lists delete by key directly. Any exception
     * becomes Result.failure after the cancellation check.
     */
    private suspend fun deleteProduct(key: ProductKey): Result<Unit> {
        return try {
            when (origin) {
                is CollectionOrigin -> {
                    val product = FlowUtils.awaitFirst(
                        productsSource.observeProducts(origin.collectionRef)
                            .mapNotNull { products -> products.firstOrNull { it.key == key } },
                    )
                    productsSource.deleteProduct(origin.collectionRef, product.entryId)
                }
                is CustomScanListOrigin -> scanListSourceProvider.sourceFor(ScanListKey.Custom(origin.scanListId)).deleteProduct(key)
                is DefaultScanListOrigin -> scanListSourceProvider.sourceFor(ScanListKey.Default).deleteProduct(key)
            }
            Result.success(Unit)
        } catch (exception: Exception) {
            coroutineContext.ensureActive()
            Logger.error("Failed to delete product $key", exception)
            Result.failure(exception)
        }
    }

    private fun observeScanListProducts(
        listConfig: ProductListConfig,
        scanListKey: ScanListKey,
        mapper: (ScanListProduct) -> ProductListItem,
    ): Flow<List<ProductListItem>> {
        // Reads the whole product store of the scan list chosen by scanListKey and maps it with
        // the list config and mapper.
        val products = scanListSourceProvider.sourceFor(scanListKey).productStore.observeAll()
        return products.mapToListItems(listConfig, mapper)
    }

    private fun showUpdateSuccess(outcome: UpsertOutcome) {
        // Picks the message by the outcome's ordinal position: ordinals 2 and 3 share one message,
        // and any ordinal above 4 throws NoWhenBranchMatchedException.
        val messageRes = when (outcome.ordinal) {
            0 -> 2131755761
            1 -> 2131755759
            2, 3 -> 2131755762
            4 -> R.string.quantityChangedInScanList
            else -> throw NoWhenBranchMatchedException()
        }
        ErrorDialogs.show(this, ErrorType.SUCCESS, resources.getString(messageRes))
    }

    // When the only entry of the selected product is removed, the selection moves to a neighbouring product
    private fun updateVariantsInList(quantity: Int, data: List<ProductListItem>, productId: CollectionId) {
        // Nothing changes when the quantity is nonzero, the list has a single item, or the id
        // appears more than once, since other entries keep it present. Example: ids [A, B, C] with
        // B dropping to 0 gives index 1, which is not the last index, so C is selected; if C drops
        // to 0, index 2 is the last index and B is selected.
        if (quantity == 0 && data.size > 1) {
            val selectedCount = data.count { it.productId == productId }
            if (selectedCount == 1) {
                val selectedIndex = data.indexOfFirst { it.productId == productId }
                if (selectedIndex != -1) {
                    if (selectedIndex == data.lastIndex) {
                        collectionIdState.update { data[selectedIndex - 1].productId }
                        return
                    }
                    collectionIdState.update { data[selectedIndex + 1].productId }
                }
                return
            }
        }
    }

    /**
     * Every call in this component passes fromUser as true; the origin chooses between the
     * collection use case and the scan list use case with a default or custom key.
     */
    private suspend fun upsertProductProperties(
        preferredVariant: PreferredVariant,
        key: ProductKey,
        quantity: Int,
        fromUser: Boolean,
    ): LoadResult<*> {
        return when (origin) {
            is CollectionOrigin -> upsertCollectionProductPropertiesUseCase(origin.collectionRef, key, preferredVariant, quantity, fromUser)
            is CustomScanListOrigin -> upsertScanListProductPropertiesUseCase(ScanListKey.Custom(origin.scanListId), key, preferredVariant, quantity, fromUser)
            is DefaultScanListOrigin -> upsertScanListProductPropertiesUseCase(ScanListKey.Default, key, preferredVariant, quantity, fromUser)
        }
    }

    /**
     * All skus are priced in one request, and each returned price is matched back to its sku by id
     * to get the printing. Prices with no matching sku or no market price are dropped, every row
     * carries the language and condition passed in, and any failure yields an empty list.
     */
    private suspend fun loadSkuPrices(skus: List<Sku>, language: String, condition: String): ImmutableList<SkuPrice> {
        return try {
            val request = PricePointSkuSearchRequest(skus.map { ProductSku(it.id) })
            val prices = pricePointsService.fetchSkuPrices(request)
            prices.mapNotNull { price ->
                val printing = skus.firstOrNull { sku -> sku.id == price.skuId?.id }?.printing
                val marketPrice = price.marketPrice
                if (printing != null && marketPrice != null) {
                    SkuPrice(ProductAttributes(language = language, condition = condition, printing = printing), marketPrice)
                } else {
                    null
                }
            }.toPersistentList()
        } catch (exception: Exception) {
            coroutineContext.ensureActive()
            Logger.error("Error fetching skus prices for skus: $skus", exception)
            persistentListOf()
        }
    }

    override fun refresh() {
        // Runs the base refresh inside a coroutine started by launch.
        launch { super.refresh() }
    }
}
