/*
 * Collector that turns each incoming selection UI state into a RowState for the downstream
 * collector, pairing tabs built from a fixed start index and page size with the target category
 * and a transformed item.
 */
package app.collections4

import category.CategoryKind
import kotlinx.coroutines.flow.FlowCollector

class ListPageFlow(private val upstream: FlowCollector<Any?>, private val viewModel: CollectionPickerComponent, private val startIndex: Int, private val pageSize: Int, private val transform: Function2<List<*>, SelectionUiState, ListItem>, private val items: List<*>, private val target: CategoryKind) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // This is an unchecked cast, so a value that is not a SelectionUiState throws
        // ClassCastException.
        val value = value as SelectionUiState
        this.upstream.emit(RowState(this.viewModel.buildTabs(this.startIndex, this.pageSize), this.target, this.transform.invoke(this.items, value)))
    }
}
