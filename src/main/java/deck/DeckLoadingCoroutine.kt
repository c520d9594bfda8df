/*
 * Turns the deck's load state into a flow of card lists for the deck screen. While loading, and
 * after a failure, which is logged first, it emits a single CardList with empty mainboard and
 * sideboard. Loaded products are searched with a debounced query, combined with the current sort,
 * and handed to kind 1. Kind 1 collects the component's selection against that product list. Each
 * result then passes through the header loader.
 */
package deck

import callbacks.LoadErrorMessage
import kotlin.coroutines.Continuation
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import loading.LoadFailed
import loading.LoadState
import loading.Loaded
import loading.Loading
import logging.Logger
import mapping.SelectionCollector
import transforms.SortTransform

// kind 0 turns a load result into the card list flow; kind 1 maps the selection for a product list.
class DeckLoadingCoroutine(
    private val kind: Int,
    continuation: Continuation<*>?,
    private val component: DeckComponentSuspend,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        when (kind) {
            0 -> {
                val flow: Flow<Any?> = when (val result = value as LoadState) {
                    is Loading -> {
                        val empty = persistentListOf<Nothing>()
                        flowOf(CardList(empty, empty))
                    }
                    is Loaded -> {
                        val products = result.data as List<*>
                        // The debounce uses SearchDelayCalculator, so an empty query applies at
                        // once while typed text waits 300 ms.
                        val searchResults = JobTask(component.query.debounce(SearchDelayCalculator), products, 0)
                            .onEach(DeckSearchAnalyticsCollector(component, null))
                        combine(searchResults, component.sort, SortTransform(3, null, 11))
                            .transformLatest(DeckLoadingCoroutine(1, null, component))
                            .onEach(DeckHeaderLoader(component, null))
                    }
                    is LoadFailed -> {
                        Logger.logError(result.error, LoadErrorMessage(1, component), 2)
                        val empty = persistentListOf<Nothing>()
                        flowOf(CardList(empty, empty))
                    }
                }
                // emitAll keeps this collector busy until the chosen flow completes.
                collector.emitAll(flow)
            }
            else -> {
                val products = value as List<*>
                component.selection.collect(SelectionCollector(collector, products, 7))
            }
        }
    }
}
