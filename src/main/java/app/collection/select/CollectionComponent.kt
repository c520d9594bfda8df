package app.collection.select

import collection.service.CollectionCategory
import app.collection3.CollectionId
import app.collection3.CollectionsSource
import app.collection3.ProductKey
import app.collection3.ProductsSource
import app.collection3.QuantifiedProduct
import app.collection3.SelectedProductsSource
import app.collection3.ProductsListKey
import app.compose.ErrorType
import app.settings.ScanListRepositoryFactory
import app.settings.ScanningTabObject
import com.arkivanov.essenty.backhandler.BackCallback
import com.lannotec.lannotec.R
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import logging.Logger
import app.dispatch4.IoDispatcher
import app.settings.Scannable
import com.arkivanov.decompose.ComponentContext
import kotlinx.coroutines.flow.MutableStateFlow

class CollectionComponent(
    componentContext: ComponentContext,
    val collectionCategory: CollectionCategory,
    val action: SelectedCollectionsAction,
    val collectionsSource: CollectionsSource,
    val productsSource: ProductsSource,
    val selectedProductsSource: SelectedProductsSource,
    val scanListSourceProvider: Scannable,
    val ioDispatcher: IoDispatcher
) : BaseSelectionViewModel(componentContext) {

    val searchQuery: MutableStateFlow<String?> = MutableStateFlow("")
    val selectedItems: MutableStateFlow<Set<Any>?> = MutableStateFlow(emptySet())
    val loading: MutableStateFlow<Boolean?> = MutableStateFlow(false)

    /** The user's collections to pick from (titles matching the search), the picked ones marked. */
    init {
        backHandler.register(BackCallback { goBack() })
        lifecycle.subscribe(AnalyticsObserver())
        registerChild(CollectionsState::class, CollectionsLoading) {
            combine(collectionsSource.getCollections().filterNotNull(), searchQuery, selectedItems) { collections, query, selected ->
                val shown = collections.filter { query.isNullOrBlank() || it.title.contains(query, ignoreCase = true) }
                if (collections.isEmpty()) CollectionsEmpty else CollectionsLoaded(shown, selected.orEmpty())
            }
        }
        registerChild(TransientState::class, TransientState(false)) { loading.map { TransientState(it == true) } }
        registerChild(CtaState::class, CtaState(false)) { selectedItems.map { CtaState(!it.isNullOrEmpty()) } }
    }

    fun onSearchQuery(query: String) {
        searchQuery.value = query
    }

    /** Picks the collection, or drops it when it was picked; a move or copy goes to one collection only. */
    fun onCollectionClick(id: CollectionId) = selectedItems.update { selected ->
        selected.orEmpty().let { if (id in it) it - id else if (action is AddScanListAction || action is AddProductsList) it + id else setOf(id) }
    }

    /**
     * Applies the action (the scan list, or the products picked) to each picked collection; the
     * scan list is emptied once all of them hold it. A failure shows the error and changes nothing
     * further.
     */
    fun onSaveClick() = launch {
        loading.value = true
        val items = when (action) {
            is AddScanListAction -> (scanListSourceProvider as ScanListRepositoryFactory).storageFor(ScanningTabObject.INSTANCE)
                .store.observeProducts().first().map { QuantifiedProduct(it.quantity, it.id, it.sku) }
            is AddProductsList -> selection(action.productsListKey)
            is CopyProductsList -> selection(action.productsListKey)
            is CopyScanList -> selection(action.productsListKey)
            is MoveProductsList -> selection(action.productsListKey)
            is MoveScanList -> selection(action.productsListKey)
            else -> null
        }
        val succeeded = items != null && selectedItems.value.orEmpty().filterIsInstance<CollectionId>().all { id ->
            try {
                withContext(ioDispatcher) { applyAction(this@CollectionComponent, action, id, items) }
                true
            } catch (e: Exception) {
                Logger.warning("Failed to apply $action to selected collection: $id", 4, e)
                false
            }
        }
        loading.value = false
        if (!succeeded) {
            showMessage(ErrorType.ERROR, resources.getString(R.string.submit_scan_error_title), resources.getString(R.string.submit_scan_error_message))
            return@launch
        }
        if (action is AddScanListAction) {
            (scanListSourceProvider as ScanListRepositoryFactory).storageFor(ScanningTabObject.INSTANCE).clearItems()
        }
        collectionsSource.refreshCollections()
        val message = when (action) {
            is MoveProductsList, is MoveScanList -> R.string.submit_moved_message
            is CopyProductsList, is CopyScanList -> R.string.submit_copied_message
            else -> R.string.submit_added_scan_list_message
        }
        showMessage(ErrorType.SUCCESS, resources.getString(R.string.submit_scan_success_title), resources.getString(message))
        goBack()
    }

    /** The picked products of a selection, one of each. */
    private fun selection(key: ProductsListKey): List<QuantifiedProduct>? =
        selectedProductsSource.getSelection(key)?.map { QuantifiedProduct(1, it.productId, it.sku) }

    companion object {
        /**
         * Applies the action to one target collection.
         */
        suspend fun applyAction(collectionComponent: CollectionComponent, action: SelectedCollectionsAction, collectionId: CollectionId, items: List<QuantifiedProduct>) {
            val productsSource = collectionComponent.productsSource
            when (action) {
                is AddScanListAction, is AddProductsList -> {
                    productsSource.addProducts(collectionId, items, true)
                }
                is CopyProductsList -> {
                    val sourceCollectionId = action.sourceCollectionId
                    // Copy and move pass only product ids, so the other fields of each
                    // QuantifiedProduct are not sent.
                    productsSource.copyItems(sourceCollectionId, collectionId, ArrayList(items))
                }
                is MoveProductsList -> {
                    val sourceCollectionId = action.sourceCollectionId
                    productsSource.moveItems(sourceCollectionId, collectionId, ArrayList(items))
                }
                is MoveScanList -> {
                    // The items leave the scan list only after addItems returns. Removal uses
                    // productId plus sku, and toSet drops duplicate keys.
                    productsSource.addProducts(collectionId, items, true)
                    val storage = (collectionComponent.scanListSourceProvider as ScanListRepositoryFactory).storageFor(action.scanListKey)
                    val itemKeys = items.map { ProductKey(it.productId, it.sku) }.toSet()
                    storage.store.removeProducts(itemKeys)
                }
                is CopyScanList -> {
                    // A copy from a scan list leaves the scan list unchanged.
                    productsSource.addProducts(collectionId, items, true)
                }
            }
        }
    }
}
