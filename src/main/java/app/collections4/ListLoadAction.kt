/*
 * Loads one list: it collects the picker's UI state and hands each emission to a ListPageFlow,
 * which emits rows to the given collector.
 */
package app.collections4

import category.CategoryKind
import kotlinx.coroutines.flow.FlowCollector

class ListLoadAction(private val viewModel: CollectionPickerComponent, private val index: Int, private val count: Int, private val transform: Function2<List<*>, SelectionUiState, ListItem>, private val target: CategoryKind) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, list: List<*>) {
        // collect suspends until uiState completes, so every new UI state produces another row.
        this.viewModel.uiState.collect(ListPageFlow(collector, this.viewModel, this.index, this.count, this.transform, list, this.target))
    }
}
