/*
 * Exports a collection to the seller while raising the loading flag, then shows a success message
 * or reports an import error.
 */
package app.collections4

import app.cache.CollectionIdLogMessage
import app.collection3.CollectionId
import app.collection3.CollectionRepository
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update
import logging.Logger

internal suspend fun CollectionPickerComponent.startLoadJob(id: CollectionId) {
    // Tracked before the try, so the event is recorded even when the export fails.
    trackCollectionEvent(id)
    Logger.infoLazy(CollectionIdLogMessage(15, id))
    try {
        _isLoading.update { true }
        (collectionsSource as CollectionRepository).exportToSeller(id)
        showSuccessMessage()
    } catch (e: Exception) {
        coroutineContext.ensureActive()
        Logger.errorLazy(e, CollectionIdLogMessage(16, id))
        reportImportError(e, id)
    } finally {
        // The flag is lowered on success, failure and cancellation alike.
        _isLoading.update { false }
    }
}
