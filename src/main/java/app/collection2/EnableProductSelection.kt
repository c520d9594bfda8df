package app.collection2

import logging.Logger
import kotlinx.coroutines.flow.update

class EnableProductSelection(val viewModel: CollectionProductsComponent) {
    /**
     * Starts selection with nothing chosen; an already enabled selection keeps its current set.
     */
    public suspend fun run() {
        Logger.d(3) { "Enable product selection" }
        this.viewModel.loadState.update { state ->
            when (state) {
                is SelectionEnabled -> state
                else -> SelectionEnabled(emptySet())
            }
        }
    }
}
