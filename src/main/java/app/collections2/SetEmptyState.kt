package app.collections2

import kotlinx.coroutines.flow.update

internal suspend fun CollectionViewModel.enableEmptySelection() {
    logger.d { "enableSelection" }
    // Only leaves Disabled; an already enabled state keeps its current selection.
    _filterState.update { currentState ->
        when (currentState) {
            CollectionsState.Disabled -> CollectionsState.Enabled(selectedCollections = emptySet())
            is CollectionsState.Enabled -> currentState
        }
    }
}
