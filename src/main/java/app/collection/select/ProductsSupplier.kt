/*
 * Builds, for each case number, one of the flows the collection picker reads from the component
 * state. These cover the action-dependent state, the sort order, the products, the selected items
 * and the synced collection list.
 */
package app.collection.select

import app.cache.FlowWrapper
import app.collection.importer.ImportCollectionsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest

class ProductsSupplier(private val state: CollectionComponent, private val case: Int): () -> Flow<*> {

    override fun invoke(): Flow<*> = when (case) {
        // Add actions follow the selected items, while copy and move actions use FlowWrapper
        // around the fixed CopyOrMoveState.
        0 -> when (state.action) {
            is AddProductsList, AddScanListAction -> ImportCollectionsFlow(state.selectedItems, 28)
            is CopyProductsList, is CopyScanList, is MoveProductsList, is MoveScanList -> FlowWrapper(20, CopyOrMoveState)
        }
        1 -> ImportCollectionsFlow(state.sortOrder, 29)
        2 -> FlowTransformer(state.products, 0)
        3 -> FlowWrapper(10, FlowTransformer(state.selectedItems, 1))
        else -> {
            // Ordinal 0 reads collections, 1 reads lists, and any other ordinal throws.
            // transformLatest cancels the sync for an older result as soon as a newer one arrives.
            val results = when (state.collectionSource.ordinal) {
                0 -> state.repository.collections()
                1 -> state.repository.lists()
                else -> throw NoWhenBranchMatchedException()
            }
            md.m_2.m(results.transformLatest(SyncCollectionsCoroutine(state, 0)))
        }
    }

}
