/*
 * Exports one collection to the seller while the busy flag is up, then shows success or passes the
 * error to handleImportError.
 */
package app.collections2

import app.collection3.ListId
import java.util.concurrent.CancellationException
import logging.Logger as logger

internal suspend fun CollectionViewModel.exportCollection(id: ListId) {
    logCollectionsEvent(id)
    logger.d { "collections_started id=$id" }
    try {
        _isBusy.value = true
        collectionsSource.exportToSeller(id)
        showExportSuccess()
    }
    catch (ex: CancellationException) {
        throw ex
    }
    catch (ex: Exception) {
        logger.e(ex) { "collections_failed id=$id" }
        handleImportError(ex, id)
    }
    finally {
        // Clears busy after success, failure or cancellation.
        _isBusy.value = false
    }
}
