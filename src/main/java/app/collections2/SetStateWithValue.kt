package app.collections2

import app.collection3.ListId
import kotlinx.coroutines.flow.update

internal suspend fun CollectionViewModel.enableSelectionWith(value: ListId) {
    logger.d { "enableSelection" }
    // The value is selected only when enabling; if the state is already enabled, it is ignored.
    _filterState.update { currentState ->
        when (currentState) {
            CollectionsState.Disabled -> CollectionsState.Enabled(selectedCollections = setOf(value))
            is CollectionsState.Enabled -> currentState
        }
    }
}
