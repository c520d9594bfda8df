/*
 * Enters selection mode seeded with the given collection, but only from idle.
 */
package app.collections4

import app.collection3.CollectionId
import app.collection3.ListId
import kotlinx.coroutines.flow.update
import logging.Logger
import messages.ErrorLogger

internal fun CollectionPickerComponent.loadValueJob(id: CollectionId) {
    Logger.infoLazy(ErrorLogger(24))
    _uiState.update { current ->
        when (current) {
            // An existing selection is returned as is, so this id is not added to it.
            DeckStateIdle -> SelectionState(setOf(ListId(id.value)))
            is SelectionState -> current
        }
    }
}
