/*
 * Moves from browsing to selecting with only the given id chosen; if already selecting, the
 * current set is kept and the id is not added.
 */
package app.collections2

import app.collection3.ListId
import collectionlist.BrowsingState
import collectionlist.SelectingState
import kotlinx.coroutines.flow.update
import logging.Logger as logger

internal suspend fun CollectionViewModel.enableSelectionWith(value: ListId) {
    logger.d { "enableSelection" }
    // update may rerun this lambda under concurrent writes, so it stays free of side effects.
    _selection.update { currentState ->
        when (currentState) {
            BrowsingState -> SelectingState(selected = setOf(value))
            is SelectingState -> currentState
        }
    }
}
