/*
 * Backs a screen where the user picks target collections for a SelectedCollectionsAction. Three
 * state flows (search text, picked ids, loading) feed the child states registered in init: the
 * filtered collection list, a busy flag and the call-to-action state. Clicks edit the picked set,
 * saving runs SubmitFlow, and applyAction turns one action into ProductsSource calls, plus a
 * scan-list removal for MoveScanList.
 */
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

    /**
     * Null or blank means no filter, so the initial empty string shows every collection.
     */
    val searchQuery: MutableStateFlow<String?> = MutableStateFlow("")
    /**
     * Holds CollectionId values; readers treat null like an empty set through orEmpty and
     * isNullOrEmpty.
     */
    val selectedItems: MutableStateFlow<Set<Any>?> = MutableStateFlow(emptySet())
    /**
     * SubmitFlow sets and clears this; null counts as not loading.
     */
    val loading: MutableStateFlow<Boolean?> = MutableStateFlow(false)

    /** The user's collections to pick from (titles matching the search), the picked ones marked. */
    init {
        backHandler.register(BackCallback { goBack() })
        lifecycle.subscribe(AnalyticsObserver())
        registerChild(CollectionsState::class, CollectionsLoading) {
            // combine emits again whenever collections, query or picks change; filterNotNull holds
            // back null collection lists, so no state is built until a real list arrives.
            combine(collectionsSource.getCollections().filterNotNull(), searchQuery, selectedItems) { collections, query, selected ->
                val shown = collections.filter { query.isNullOrBlank() || it.title.contains(query, ignoreCase = true) }
                // Emptiness is judged on the unfiltered list: with Tools and Paint, query "tool"
                // gives Loaded([Tools]), query "x" gives Loaded with an empty list, and only zero
                // collections gives CollectionsEmpty.
                if (collections.isEmpty()) CollectionsEmpty else CollectionsLoaded(shown, selected.orEmpty())
            }
        }
        // Only an exact true marks the screen busy.
        registerChild(TransientState::class, TransientState(false)) { loading.map { TransientState(it == true) } }
        // Enabled once at least one collection is picked; null or empty disables it.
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
     * Applies the action (the scan list, or the products picked) to each picked collection
     * (SubmitFlow); the scan list is emptied once all of them hold it.
     */
    fun onSaveClick() = launch { SubmitFlow(this) }

    /** The picked products of a selection, one of each. */
    internal fun selection(key: ProductsListKey): List<QuantifiedProduct>? =
        selectedProductsSource.getSelection(key)?.map { QuantifiedProduct(1, it.productId, it.sku) }

    companion object {
        /**
         * Applies one action to one target collection with the given products; the action's
         * subtype decides which ProductsSource call runs.
         */
        suspend fun applyAction(collectionComponent: CollectionComponent, action: SelectedCollectionsAction, collectionId: CollectionId, items: List<QuantifiedProduct>) {
            val productsSource = collectionComponent.productsSource
            when (action) {
                is AddScanListAction, is AddProductsList -> {
                    productsSource.addProducts(collectionId, items, true)
                }
                is CopyProductsList -> {
                    val sourceCollectionId = action.sourceCollectionId
                    // Items are copied into a new ArrayList before the call; the source collection
                    // comes from the action.
                    productsSource.copyItems(sourceCollectionId, collectionId, ArrayList(items))
                }
                is MoveProductsList -> {
                    val sourceCollectionId = action.sourceCollectionId
                    productsSource.moveItems(sourceCollectionId, collectionId, ArrayList(items))
                }
                is MoveScanList -> {
                    // The products are added to the target first, so the removal from the scan
                    // list named by action.scanListKey only runs if the add returns normally.
                    productsSource.addProducts(collectionId, items, true)
                    // Requires scanListSourceProvider to be a ScanListRepositoryFactory; otherwise
                    // the cast throws.
                    val storage = (collectionComponent.scanListSourceProvider as ScanListRepositoryFactory).storageFor(action.scanListKey)
                    // Keys keep only product id and sku, so quantities are ignored and duplicates
                    // collapse in the set.
                    val itemKeys = items.map { ProductKey(it.productId, it.sku) }.toSet()
                    storage.store.removeProducts(itemKeys)
                }
                is CopyScanList -> {
                    // Unlike MoveScanList, the scan list is left unchanged.
                    productsSource.addProducts(collectionId, items, true)
                }
            }
        }
    }
}
