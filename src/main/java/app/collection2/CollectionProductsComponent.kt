package app.collection2

import app.user.storage.UserStorage
import app.collection.export.ExportCollectionUseCase
import app.collection.export.ExportFormat
import app.collection.export.PartialCollectionList
import app.collection.select.CopyProductsList
import app.collection.select.MoveProductsList
import app.collection.select.SelectedCollectionsAction
import app.cards2.CardListUtils
import app.collection3.CollectionId
import app.collection3.ViewModeRepository
import app.collection3.CollectionProduct
import app.collection3.CollectionsSource
import app.collection3.ProductKey
import app.collection3.ProductVariantsSource
import app.collection3.ProductsListKey
import app.collection3.ProductsSource
import app.collection3.SelectedProductsSource
import app.collection4.ChangeCollectionProductQuantityUseCase
import app.collection4.DeleteCollectionProductsUseCase
import app.compose.ErrorType
import dialogs.ErrorDialogs
import app.export.CollectionExporter
import app.flags.FeatureFlagProvider
import kotlinx.coroutines.flow.first as awaitFirst
import com.arkivanov.decompose.ComponentContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import logging.Logger
import app.navigation.Marker
import app.navigation.AddCollectionProduct
import app.navigation.ImportToCollectionDestination
import app.navigation.PushNewAction
import app.navigation.ProductDetails
import app.navigation.Scanning
import app.scanmode.CollectionScanMode
import app.experiment.FeatureFlag
import android.net.Uri
import org.koin.core.context.GlobalContext
import productsscreen.DefaultFabActions
import productsscreen.ImportFabActions
import productsscreen.ProductsListState
import app.productdetails2.CollectionOrigin
import app.cache.ToCollection
import app.cache.SortChangeLogMessage
import dialogs.navigate
import deck.ViewModeState
import model.BaseModel
import model.ListItemCompact
import ui.paging.ItemSortOrder
import app.collection3.QuantifiedProduct
import app.productdetails2.SkuOption
import com.lannotec.lannotec.R
import quickedit.QuickEditor
import account.user.AuthenticatedUser
import collectionlist.SellerPortalAvailable
import collectionlist.SellerPortalState
import collectionlist.SellerPortalUnavailable

class CollectionProductsComponent(
    componentContext: ComponentContext,
    val collectionId: CollectionId,
    val collectionsSource: CollectionsSource,
    val productsSource: ProductsSource,
    val productVariantsSource: ProductVariantsSource,
    val productsViewModeSource: ViewModeRepository,
    val exportCollectionUseCase: ExportCollectionUseCase,
    val selectedProductsSource: SelectedProductsSource,
    val collectionExporter: CollectionExporter,
    val systemNavigation: Marker,
    val userSource: UserStorage,
    val changeCollectionProductQuantityUseCase: ChangeCollectionProductQuantityUseCase,
    val featureFlagSource: FeatureFlagProvider,
    val deleteCollectionProductsUseCase: DeleteCollectionProductsUseCase,

    ) : ScopedViewModel(componentContext) {

    var activeProductKey: ProductKey? = null

    val searchQueryState = MutableStateFlow("")
    val titleState = MutableStateFlow<ItemSortOrder>(ItemSortOrder.entries.first())
    val loadState = MutableStateFlow<ProductsState>(InitialLoadState)
    val busyState = MutableStateFlow(false)
    val itemsCache = LinkedHashMap<Any, Any>()
    /** A row's quick edit (QuickEditState). */
    val quickEdit = QuickEditor(productVariantsSource, GlobalContext.get().get())

    init {
        registerBackHandler(handler = ::onBackClick)
        lifecycle.subscribe(ProductEventListener())

        register(CollectionHeader::class, CollectionHeader(collectionId, "", null, 0, null)) {
            collectionsSource.getCollection(collectionId).filterNotNull().map {
                CollectionHeader(collectionId, it.title, it.description, it.quantity, it.marketPrice)
            }
        }
        // The search query is applied after it has been still for 300 ms; the matches come in the
        // chosen sort order (titleState).
        register(ProductsList::class, ProductsList(emptyList())) {
            combine(productsSource.observeItems(collectionId), searchQueryState.debounce(300L), titleState) { products, query, sort ->
                ProductsList(EventListUtils.sortProducts(products.filter { it.matches(query) }, sort))
            }
        }
        register(ProductsState::class, loadState.value) { loadState }
        register(LoadingState::class, LoadingState(busyState.value)) { busyState.map(::LoadingState) }
        // The stored view mode, read back on open; the rows follow it.
        register(ViewModeState::class, ViewModeState(ListItemCompact)) { productsViewModeSource.viewMode.map(::ViewModeState) }
        // The FAB's actions: with the new import flow its import sheet, else import text and import file.
        register(ProductsListState::class, DefaultFabActions) {
            featureFlagSource.observeFlag(FeatureFlag.NEW_IMPORT_FLOW).map { if (it) DefaultFabActions else ImportFabActions }
        }
        // Export to seller is offered to sellers only, as on the collection list.
        register(SellerPortalState::class, SellerPortalUnavailable) {
            userSource.userState.map { if ((it as? AuthenticatedUser)?.isSeller == true) SellerPortalAvailable else SellerPortalUnavailable }
        }
    }

    /** The query setter (SearchQueryCoroutine): the trimmed query goes into searchQueryState. */
    fun onSearchQuery(query: String) {
        Logger.debug { "User wants to search for products with query: $query" }
        searchQueryState.value = query.trim()
    }

    /** The sort sheet's choice (FunctionRefDispatcher kind 2): logged, then the products follow it. */
    fun onSortChange(sort: ItemSortOrder) {
        Logger.debugLazy(3, SortChangeLogMessage(sort, 1))
        titleState.value = sort
    }

    /** The view-mode choice (SwitchCollection): stored, so the rows and the next open follow it. */
    fun onViewModeClick(mode: BaseModel) {
        launch { SwitchCollection(this, mode).run() }
    }

    /** Opens the add-products screen for this collection. */
    fun onAddProductClick() {
        Logger.info { "User wants to add new product to the collection with id $collectionId" }
        launch { navigate(PushNewAction(AddCollectionProduct(ToCollection(collectionId)))) }
    }

    /** Opens import into this collection (FlowCollectorTwo). */
    fun onImportProductClick() {
        Logger.info { "User wants to import products to the collection with id $collectionId (legacy import)" }
        launch { navigate(PushNewAction(ImportToCollectionDestination(collectionId))) }
    }

    /** Opens the scanner for this collection: its scans are added to the collection. */
    fun onScanProductClick() {
        Logger.info { "User wants to scan and add new product to the collection with id $collectionId" }
        launch { navigate(PushNewAction(Scanning(CollectionScanMode(collectionId)))) }
    }

    /** Opens text import into this collection (FlowCollectorThree). */
    fun onImportTextClick() {
        Logger.info { "User wants to import from text to collection with id $collectionId (new import)" }
        launch { FlowCollectorThree(this)(GlobalContext.get().get()) }
    }

    /** The picked file: opens file import of it into this collection (ProductsQueryCollector). */
    fun onImportFileClick(uri: Uri?) {
        if (uri == null) return
        Logger.info { "User selected file to import to collection with id $collectionId" }
        launch { ProductsQueryCollector(uri.toString(), this)(GlobalContext.get().get()) }
    }

    /** Changes a product's quantity by [delta]; a quantity that reaches 0 removes the product. */
    fun onProductQuantityAction(product: CollectionProduct, delta: Int) {
        launch { whileBusy { changeCollectionProductQuantityUseCase.changeQuantity(collectionId, product.key, product.quantity + delta) } }
    }

    /** A row's quick edit: the variant dialog on the product's variant and quantity. */
    fun onProductQuickEditClick(key: ProductKey) {
        launch {
            val product = findProduct(key) ?: return@launch
            if (!quickEdit.open(key, product.name, product.setName, product.quantity)) {
                showMessage(ErrorType.ERROR, resources.getString(R.string.failedToOpenVariantsListTitle), resources.getString(R.string.failedToOpenVariantsListDescription))
            }
        }
    }

    /** The quick edit's choice: the same SKU takes the quantity, another SKU replaces the entry (deleteItem). */
    fun onProductPropertiesSelected(key: ProductKey, sku: SkuOption, quantity: Int) {
        launch {
            whileBusy {
                val product = findProduct(key) ?: return@whileBusy
                if (sku.sku == product.sku) changeCollectionProductQuantityUseCase.changeQuantity(collectionId, key, quantity)
                else productsSource.deleteItem(collectionId, product.collectionEntryId.value, QuantifiedProduct(quantity, product.id, sku.sku))
            }
        }
    }

    fun onDismissQuickEdit() = quickEdit.close()

    /**
     * Runs [block] with busy set. Busy is cleared in finally (as CollectionSyncJob does), so it resets after success, failure or
     * cancellation: a collections refresh that times out ends a quantity change with a TimeoutCancellationException.
     */
    private suspend fun whileBusy(block: suspend () -> Unit) {
        busyState.value = true
        try {
            block()
        } finally {
            busyState.value = false
        }
    }

    /** Opens the product's details (as DeckCardToggler does) or, while selecting, toggles [key] in the selection. */
    fun onProductClick(key: ProductKey) {
        val state = loadState.value
        if (state !is SelectionEnabled) {
            launch { navigate(PushNewAction(ProductDetails(CollectionOrigin(key.productId, titleState.value, collectionId)))) }
            return
        }
        loadState.value = SelectionEnabled(
            if (key in state.selectedProducts) state.selectedProducts - key else state.selectedProducts + key
        )
    }

    /** A long press starts selection with [key] (SelectProducts); an active selection stays as it is. */
    fun onProductLongClick(key: ProductKey) {
        launch { SelectProducts(this, key).run() }
    }

    /** Shares the collection (RefreshCollectionData), as the share settings ask. */
    fun onShareClick() {
        launch { RefreshCollectionData(this).run() }
    }

    /** Shares the selected products as product links (LoadSelectedProducts). */
    fun onShareSelectedClick() {
        launch { LoadSelectedProducts(this).run() }
    }

    /** Selects every product shown. */
    fun onSelectAllClick() {
        loadState.update { state -> if (state is SelectionEnabled) SelectionEnabled(observe(ProductsList::class).value.products.map { it.key }.toSet()) else state }
    }

    /** Moves the selected products to the collection picked next. */
    fun onMoveClick() {
        launch { applyProductSelection(::MoveProductsList) }
    }

    /** Copies the selected products to the collection picked next. */
    fun copyMultiSelectToList() {
        launch { applyProductSelection(::CopyProductsList) }
    }

    /** A product's options: move it to the collection picked next (LoadCollectionLambda). */
    fun moveProductClicked(key: ProductKey) {
        launch(LoadCollectionLambda(this, key))
    }

    /** A product's options: shares its product link. */
    fun shareProductClicked(key: ProductKey) {
        launch {
            val product = findProduct(key) ?: return@launch
            exportCollectionUseCase.loadAndExport(PartialCollectionList(CardListUtils.toDisplayModels(listOf(product))), ExportFormat.PRODUCT_LINK)
        }
    }

    /** A product's options, once confirmed: removes it from the collection (ItemLoadJob). */
    fun onDeleteProductClick(key: ProductKey) {
        launch(ItemLoadJob(this, key))
    }

    /** The CTA while selecting (ViewStateLoadLambda): deletes the selected products. */
    fun onDeleteSelectedClick() {
        launch(ViewStateLoadLambda(this))
    }

    /** The collection options' edit: opens the edit screen (FlowCollectorOne). */
    fun onEditCollectionClick() {
        Logger.info { "User wants to edit the collection with id $collectionId" }
        launch { FlowCollectorOne(this)(GlobalContext.get().get()) }
    }

    /** The collection options' duplicate: a copy named after the collection (shareCollection). */
    fun duplicateCollectionClicked() {
        launch(shareCollection())
    }

    /** The clear-list dialog's confirm: every product of the collection is deleted. */
    fun onClearListClick() {
        launch { whileBusy { deleteSelectedProducts(SelectionEnabled(productsSource.observeItems(collectionId).awaitFirst().map { it.key }.toSet())) } }
    }

    /** The collection options' export to seller (CollectionSyncJob). */
    fun onImportToSellerPortalClick() {
        launch(CollectionSyncJob(this))
    }

    /** The collection options' multi select: selection starts with nothing selected (EnableProductSelection). */
    fun onSelectMultipleClick() {
        launch { EnableProductSelection(this).run() }
    }

    fun onBackClick() {
        // Back first leaves selection mode; only from the initial state does it navigate to the
        // collection list.
        when (loadState.value) {
            is SelectionEnabled -> {
                loadState.value = InitialLoadState
            }

            else -> goBack()
        }
    }

    suspend fun refresh() {
        try {
            // Products are refreshed before collections; a failure in either skips the success
            // message and shows the error dialog instead.
            productsSource.refreshItems(collectionId)
            collectionsSource.refreshCollections()
            ErrorDialogs.showMessage(
                this,
                ErrorType.SUCCESS,
                resources.getString(R.string.collection_updated_success_title),
                resources.getString(R.string.collection_updated_success_message)
            )
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation keeps propagating; otherwise the Exception branch
            // below would catch it and show an error dialog.
            throw e
        } catch (e: Exception) {
            Logger.error(e) { "Failed to refresh collection products" }
            ErrorDialogs.showMessage(
                this,
                ErrorType.ERROR,
                resources.getString(R.string.collection_refresh_failed_title),
                resources.getString(R.string.collection_refresh_failed_message)
            )
        }
    }

    suspend fun deleteSelectedProducts(state: SelectionEnabled) {
        // Read before the try so both the success and the failure message are pluralized on the
        // number of keys selected, even if fewer of them match current products.
        val count = state.selectedProducts.size
        try {
            // awaitFirst takes a single snapshot of the current products; selected keys that are
            // no longer in the collection are left out of the deletion.
            val products = productsSource.observeItems(collectionId)
                .map { items -> items.filter { it.key in state.selectedProducts } }
                .awaitFirst()
            deleteCollectionProductsUseCase(collectionId, products)
            // Selection mode ends only after the delete succeeds; on failure the selection is
            // kept.
            loadState.update { InitialLoadState }
            ErrorDialogs.showMessage(
                this,
                ErrorType.SUCCESS,
                resources.getString(R.string.collection_updated_success_title),
                resources.getQuantityString(R.plurals.products_updated_count, count, count)
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.error(e) { "Failed to delete products from collection $collectionId" }
            ErrorDialogs.showMessage(
                this,
                ErrorType.ERROR,
                resources.getString(R.string.collection_refresh_failed_title),
                resources.getQuantityString(R.plurals.products_update_failed_count, count, count)
            )
        }
    }

    suspend fun applyProductSelection(
        keyMapper: (ProductsListKey, CollectionId) -> SelectedCollectionsAction,
    ) {
        val selectedProducts = when (val prev = loadState.value) {
            // Without an active selection there is nothing to save, so no navigation happens.
            is SelectionEnabled -> prev.selectedProducts
            else -> return
        }

        // The selection is persisted first; if saving throws, the state stays in selection mode
        // and no navigation happens.
        val key = saveSelectedProducts(selectedProducts)
        loadState.update { InitialLoadState }

        // Navigation runs in a separately launched coroutine with the saved key.
        launch {
            HeaderFlowCollector(keyMapper, key.value, this).invoke(GlobalContext.get().get())
        }
    }

    suspend fun getCollectionName(collectionId: CollectionId): String =
        try {
            collectionsSource.getCollection(collectionId)
                .map { it!!.title }
                .awaitFirst()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Falls back to a fixed name so callers always get a string when the collection can't
            // be loaded.
            Logger.warningLazy(e) { "Failed to load name of collection $collectionId" }
            "Collection"
        }

    suspend fun findProduct(key: ProductKey): CollectionProduct? =
        try {
            // Returns null both when no product has this key and when loading fails.
            productsSource.observeItems(collectionId)
                .map { items -> items.firstOrNull { it.key == key } }
                .awaitFirst()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.error(e) { "Failed to find product $key" }
            null
        }

    fun showSuccessMessage() {
        ErrorDialogs.showMessage(
            this,
            ErrorType.SUCCESS,
            resources.getString(R.string.import_to_seller_success_title),
            resources.getString(R.string.import_to_seller_success_message)
        )
    }

    fun showFailureMessage() {
        ErrorDialogs.showMessage(
            this,
            ErrorType.ERROR,
            resources.getString(R.string.collection_action_failed_title),
            resources.getString(R.string.collection_action_failed_message)
        )
    }

    // Stores the chosen products and returns the key under which they were saved.
    suspend fun saveSelectedProducts(products: Set<ProductKey>): ProductsListKey {
        // Keys in the set that match no current product are dropped; the result follows the
        // product list's order, not the set's.
        val selected = productsSource.observeItems(collectionId)
            .map { items -> items.filter { it.key in products } }
            .map { items -> items.map { it.key } }
            .awaitFirst()
        return selectedProductsSource.saveSelection(selected)
    }

    companion object {

        const val INITIAL_STATE = 0
    }
}
