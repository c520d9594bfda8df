/*
 * Maps each value before forwarding it to upstream, with kind picking the mapping. Kind 0 turns a
 * SelectionState into a ViewState, and any other kind turns a SortOption into a Sort labelled with
 * the formatted collection name.
 */
package app.collection2

import app.collection.sort.SortOption
import app.util.TextFormatter
import kotlinx.coroutines.flow.FlowCollector

class StateMapper(
    val upstream: FlowCollector<Any?>,
    val viewModel: CollectionProductsComponent,
    val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (this.kind) {
            0 -> {
                // The casts throw if kind and the value's type disagree.
                val newState = value as SelectionState
                val newViewState =
                    ViewState(newState is SelectionMode, this.viewModel.collectionId)
                return this.upstream.emit(newViewState)
            }

            else -> {
                val sort = value as SortOption
                return this.upstream.emit(Sort(TextFormatter.format(this.viewModel.collectionName), sort))
            }
        }
    }
}
