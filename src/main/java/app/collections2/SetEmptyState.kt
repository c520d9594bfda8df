/*
 * Moves from browsing to selecting with an empty selection; a state that is already selecting is
 * returned unchanged, keeping its chosen items.
 */
package app.collections2

import collectionlist.BrowsingState
import collectionlist.SelectingState
import kotlinx.coroutines.flow.update
import logging.Logger as logger

internal suspend fun CollectionViewModel.enableEmptySelection() {
    logger.d { "enableSelection" }
    _selection.update { currentState ->
        when (currentState) {
            BrowsingState -> SelectingState(selected = emptySet())
            is SelectingState -> currentState
        }
    }
}
