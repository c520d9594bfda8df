/*
 * Moves an idle picker into selection mode with nothing selected; an existing selection stays
 * untouched.
 */
package app.collections4

import kotlinx.coroutines.flow.update
import logging.Logger
import messages.ErrorLogger

internal fun CollectionPickerComponent.resetStateJob() {
    Logger.infoLazy(ErrorLogger(24))
    _uiState.update { current ->
        when (current) {
            DeckStateIdle -> SelectionState(emptySet())
            is SelectionState -> current
        }
    }
}
