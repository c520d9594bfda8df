package app.collection2

import app.logging.LogMessage
import logging.Logger
import kotlinx.coroutines.flow.update

class EnableProductSelection(val viewModel: CollectionProductsComponent) {
    /**
     * Starts selection with nothing chosen; an already enabled selection keeps its current set.
     */
    public suspend fun run() {
        Logger.d(3, LogMessage(19))
        this.viewModel.selectionState.update { state ->
            when (state) {
                SelectionMode -> SelectionEnabled(emptySet())
                is SelectionEnabled -> state
            }
        }
    }
}
