package app.collection.select

import app.category.CollectionCategory
import app.collection.model.LongIds
import app.collection.model.SortOrder
import app.collection3.CollectionId
import app.collection3.CollectionsSource
import app.collection3.ProductKey
import app.collection3.ProductsSource
import app.collection3.QuantifiedProduct
import app.collection3.SelectedProductsSource
import app.core.BackHandlers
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
    /**
     * The default sort is the first SortOrder entry. The SortAction child registered in init is
     * built from this value.
     */
    val filters: MutableStateFlow<SortOrder> = MutableStateFlow(SortOrder.entries.first())
    val selectedItems: MutableStateFlow<Set<Any>?> = MutableStateFlow(emptySet())
    val loading: MutableStateFlow<Boolean?> = MutableStateFlow(false)

    /**
     * This runs after the state flows above are set, because the SortAction registration reads
     * filters.value. Each child uses its own ChildFactory kind, from 0 to 4.
     */
    init {
        val backButtonAction: () -> Unit = ::onBackClick
        componentContext.c().b(BackHandlers.backCallback(backButtonAction))
        componentContext.lifecycle.d(AnalyticsObserver())
        registerChild(CollectionsState::class, CollectionsLoading, ChildFactory(this, 0))
        registerChild(SortAction::class, SortAction(filters.value), ChildFactory(this, 1))
        registerChild(TransientState::class, TransientState(false), ChildFactory(this, 2))
        registerChild(CtaState::class, CtaState(false), ChildFactory(this, 3))
        registerChild(ActionItem::class, NoActionItem, ChildFactory(this, 4))
    }

    companion object {
        /**
         * Applies the action to one target collection.
         */
        suspend fun applyAction(collectionComponent: CollectionComponent, action: SelectedCollectionsAction, collectionId: CollectionId, items: List<QuantifiedProduct>) {
            val productsSource = collectionComponent.productsSource
            when (action) {
                AddScanListAction, is AddProductsList -> {
                    productsSource.addItems(collectionId, items)
                }
                is CopyProductsList -> {
                    val sourceCollectionId = action.sourceCollectionId
                    // Copy and move pass only product ids, so the other fields of each
                    // QuantifiedProduct are not sent.
                    val productIds = items.map { it.productId }.map { LongIds(it) }
                    productsSource.copyItems(sourceCollectionId, collectionId, ArrayList(productIds))
                }
                is MoveProductsList -> {
                    val sourceCollectionId = action.sourceCollectionId
                    val productIds = items.map { it.productId }.map { LongIds(it) }
                    productsSource.moveItems(sourceCollectionId, collectionId, ArrayList(productIds))
                }
                is MoveScanList -> {
                    // The items leave the scan list only after addItems returns. Removal uses
                    // productId plus sku, and toSet drops duplicate keys.
                    productsSource.addItems(collectionId, items)
                    val storage = collectionComponent.scanListSourceProvider.sourceFor(action.scanListKey)
                    val itemKeys = items.map { ProductKey(it.productId, it.sku) }.toSet()
                    storage.store.removeItems(itemKeys)
                }
                is CopyScanList -> {
                    // A copy from a scan list leaves the scan list unchanged.
                    productsSource.addItems(collectionId, items)
                }
            }
        }
    }
}
