package app.collection2

import account.user.UserSource
import app.collection.export.ExportCollectionUseCase
import app.collection3.CollectionId
import app.collection3.CollectionMarker
import app.collection3.CollectionProduct
import app.collection3.CollectionsSource
import app.collection3.ProductKey
import app.collection3.ProductVariantsSource
import app.collection3.ProductsListKey
import app.collection3.ProductsSource
import app.collection3.SelectedProductsSource
import app.collection4.ChangeCollectionProductQuantityUseCase
import app.collection4.CollectionRepository
import app.collection4.DeleteCollectionProductsUseCase
import app.collection4.ProductRepository
import app.collection5.SortOptionsMenu
import app.compose.ErrorType
import app.core.BackHandlers
import dialogs.ErrorDialogs
import app.export.CollectionExporter
import app.flags.FeatureFlagProvider
import app.flow2.awaitFirst
import app.serialization.factory.ImportErrorMapper
import com.arkivanov.decompose.ComponentContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import logging.Logger
import app.navigation.Marker
import ui.paging.ItemSortOrder

class CollectionProductsComponent(
    componentContext: ComponentContext,
    val collectionId: CollectionId,
    val collectionsSource: CollectionsSource,
    val productsSource: ProductsSource,
    val productVariantsSource: ProductVariantsSource,
    val productsViewModeSource: CollectionMarker,
    val exportCollectionUseCase: ExportCollectionUseCase,
    val selectedProductsSource: SelectedProductsSource,
    val collectionExporter: CollectionExporter,
    val systemNavigation: Marker,
    val userSource: UserSource,
    val changeCollectionProductQuantityUseCase: ChangeCollectionProductQuantityUseCase,
    val upsertCollectionProductPropertiesUseCase: ProductRepository,
    val resolveProductSetCodesUseCase: CollectionRepository,
    val importToSellerErrorParser: ImportErrorMapper,
    val featureFlagSource: FeatureFlagProvider,
    val deleteCollectionProductsUseCase: DeleteCollectionProductsUseCase,

    ) : ScopedViewModel(componentContext) {

    var activeProductKey: ProductKey? = null

    val searchQueryState = MutableStateFlow("")
    val titleState = MutableStateFlow<ItemSortOrder>(Ec.F_2.L(ItemSortOrder.entries))
    val loadState = MutableStateFlow<ProductsViewState>(InitialLoadState)
    val selectionState = MutableStateFlow<ProductsState>(InitialState)
    val busyState = MutableStateFlow(false)
    val itemsCache = LinkedHashMap<Any, Any>()

    init {
        componentContext.c().b(BackHandlers.createCallback(::onBackClick))
        componentContext.lifecycle.d(ProductsLifecycleObserver())

        register(
            CollectionHeader::class,
            StaticData,
            mapper = CollectionStateLambda(this, 0)
        )

        register(
            CardsController::class,
            prev = CardsController(SortOptionsMenu.createSortOptions(resources), titleState.value),
            mapper = CollectionStateLambda(this, 7)
        )

        register(
            MultiSelectState::class,
            prev = loadState.value.toSelectionState(),
            mapper = CollectionStateLambda(this, 8)
        )

        register(
            ProductsUiEvent::class,
            IdleProductsUiEvent,
            mapper = CollectionStateLambda(this, 9)
        )

        register(
            LoadingState::class,
            LoadingState(busyState.value),
            mapper = CollectionStateLambda(this, 10)
        )

        register(
            CtaState::class,
            CtaState(loadState.value is InitialLoadState, collectionId),
            mapper = CollectionStateLambda(this, 11)
        )

        register(
            ProductsState::class,
            prev = InitialState,
            mapper = CollectionStateLambda(this, 12)
        )

        register(
            ProductsUiState::class,
            DefaultProductsUiState,
            mapper = CollectionStateLambda(this, 13)
        )

        register(
            ClipboardSnackbar::class,
            ClipboardSnackbarHidden,
            mapper = CollectionStateLambda(this, 14)
        )
    }

    fun onBackClick() {
        // Back first leaves selection mode; only from the initial state does it navigate to the
        // collection list.
        when (loadState.value) {
            is SelectionEnabled -> {
                loadState.value = InitialLoadState
            }

            InitialLoadState -> {
                systemNavigation.add(CollectionListDestination)
            }
        }
    }

    suspend fun refresh() {
        try {
            // Products are refreshed before collections; a failure in either skips the success
            // message and shows the error dialog instead.
            productsSource.refreshProducts(collectionId)
            collectionsSource.refreshCollections()
            ErrorDialogs.showMessage(
                this,
                ErrorType.SUCCESS,
                resources.getString(2131755223),
                resources.getString(2131755222)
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
                resources.getString(2131755221),
                resources.getString(2131755220)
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
            val products = productsSource.observeProducts(collectionId)
                .map { it.products }
                .map { items -> items.filter { it.key in state.selectedProducts } }
                .awaitFirst()
            deleteCollectionProductsUseCase(collectionId, products)
            // Selection mode ends only after the delete succeeds; on failure the selection is
            // kept.
            loadState.update { InitialLoadState }
            ErrorDialogs.showMessage(
                this,
                ErrorType.SUCCESS,
                resources.getString(2131755223),
                resources.getQuantityString(2131623942, count, count)
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.error(e) { "Failed to delete products from collection $collectionId" }
            ErrorDialogs.showMessage(
                this,
                ErrorType.ERROR,
                resources.getString(2131755221),
                resources.getQuantityString(2131623941, count, count)
            )
        }
    }

    suspend fun showImportToSellerError(error: Exception, collectionId: CollectionId) {
        // A null result means the error could not be mapped, so a generic message is shown
        // instead.
        val details = importToSellerErrorParser.parse(error, collectionId)
        if (details == null) {
            ErrorDialogs.showMessage(
                this,
                ErrorType.ERROR,
                resources.getString(2131755144),
                resources.getString(2131755143)
            )
        } else {
            ErrorDialogs.showMessage(this, ErrorType.ERROR, details.title, details.message)
        }
    }

    suspend fun applyProductSelection(
        keyMapper: Function2<ProductsListKey, CollectionId, Any>,
    ) {
        val selectedProducts = when (val prev = loadState.value) {
            // Without an active selection there is nothing to save, so no navigation happens.
            InitialLoadState -> return
            is SelectionEnabled -> prev.selectedProducts
        }

        // The selection is persisted first; if saving throws, the state stays in selection mode
        // and no navigation happens.
        val key = saveSelectedProducts(selectedProducts)
        loadState.update { InitialLoadState }

        // Navigation runs in a separately launched coroutine with the saved key.
        launch {
            systemNavigation.add(keyMapper(key, collectionId))
        }
    }

    suspend fun getCollectionName(collectionId: CollectionId): String =
        try {
            collectionsSource.observeCollection(collectionId)
                .map { it.name }
                .awaitFirst()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Falls back to a fixed name so callers always get a string when the collection can't
            // be loaded.
            Logger.warn(e) { "Failed to load name of collection $collectionId" }
            "Collection"
        }

    suspend fun findProduct(key: ProductKey): CollectionProduct? =
        try {
            // Returns null both when no product has this key and when loading fails.
            productsSource.observeProducts(collectionId)
                .map { items -> items.products.firstOrNull { it.key == key } }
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
            resources.getString(2131755146),
            resources.getString(2131755145)
        )
    }

    fun showFailureMessage() {
        ErrorDialogs.showMessage(
            this,
            ErrorType.ERROR,
            resources.getString(2131755234),
            resources.getString(2131755233)
        )
    }

    // Stores the chosen products and returns the key under which they were saved.
    suspend fun saveSelectedProducts(products: Set<ProductKey>): ProductsListKey {
        // Keys in the set that match no current product are dropped; the result follows the
        // product list's order, not the set's.
        val selected = productsSource.observeProducts(collectionId)
            .map { it.products }
            .map { items -> items.filter { it.key in products } }
            .map { items -> items.map { it.key } }
            .awaitFirst()
        return selectedProductsSource.saveSelection(selected)
    }

    companion object {

        const val INITIAL_STATE = 0
    }
}
