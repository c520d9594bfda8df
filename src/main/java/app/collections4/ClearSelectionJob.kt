/*
 * Deletes every collection in the current selection, then returns the picker to idle; from idle it
 * does nothing.
 */
package app.collections4

import app.collection3.CollectionRepository
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update
import logging.Logger
import messages.ErrorLogger

internal suspend fun CollectionPickerComponent.clearSelectionJob() {
    try {
        val currentState = _uiState.value
        val selectedCollections = when (currentState) {
            DeckStateIdle -> return
            is SelectionState -> currentState.selectedCollections
        }
        (collectionsSource as CollectionRepository)
            .deleteCollections(selectedCollections)
        // Runs only after the delete succeeds, so a failed delete leaves the selection unchanged.
        _uiState.update { DeckStateIdle }
    } catch (e: Exception) {
        // A cancelled job rethrows here instead of being logged as a delete failure.
        coroutineContext.ensureActive()
        Logger.errorLazy(e, ErrorLogger(21))
    }
}
