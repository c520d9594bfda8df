/*
 * Turns repository fetch results into flows of picker states. Case 0 maps an empty result, an
 * empty success list and a cached response each to a fixed state. For a non-empty list, it filters
 * the items against the debounced search query and combines them with the selected items into list
 * view items. Case 1 is the inner step of that filter and pairs each filtered list with the
 * current sort order. Both cases run under transformLatest, so a newer value cancels work still
 * running for an older one.
 */
package app.collection.select

import app.cache.FlowWrapper
import app.collections2.CollectionPickerCollector
import app.collections2.CollectionPickerSteps
import app.flags.CombinedFlow
import app.paging.EmptyResult
import app.paging.FetchResult
import app.paging.ImportSource as CachedResponse
import app.paging.SuccessResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

class SyncCollectionsCoroutine(private val state: CollectionComponent, private val case: Int): suspend (FlowCollector<Any?>, Any?) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?): Unit = when (case) {
        0 -> {
            val flow: Flow<Any?> = when (val result = value as FetchResult<*>) {
                is EmptyResult -> FlowWrapper(20, EmptyResultState)
                is SuccessResult -> {
                    val items = result.value as List<*>
                    if (items.isEmpty()) {
                        FlowWrapper(20, CollectionsSummary.EMPTY)
                    } else {
                        // The search query must stay unchanged for 300 ms before it reaches the
                        // filter, so fast typing causes one pass instead of one per keystroke.
                        val filtered = CollectionPickerSteps(state.searchQuery.debounce(300L), items, 1)
                            .transformLatest(SyncCollectionsCoroutine(state, 1))
                        CollectionItemsFlow(CombinedFlow(filtered, state.selectedItems, ::toCollectionItem, 8), 0)
                    }
                }
                is CachedResponse -> FlowWrapper(20, CachedResponseState)
            }
            // emitAll keeps this call suspended until the chosen flow completes or a newer result
            // cancels it.
            collector.emitAll(flow)
        }
        else -> {
            val list = value as List<*>
            // Makes sure the collector is still active before collecting the sort order
            md.m_2.q(collector)
            // Each sort order value goes with this filtered list to CollectionPickerCollector.
            // This collect runs until sortOrder completes or a newer list cancels it.
            state.sortOrder.collect(CollectionPickerCollector(collector, list, 4))
        }
    }

}
