/*
 * Logs an import event for the id, then has the export use case load and export that collection as
 * CSV.
 */
package app.collections2

import app.collection.export.Collection2
import app.collection.export.ExportFormat
import app.collection3.ListId

internal suspend fun CollectionViewModel.startCollectionExport(id: ListId) {
    logImportEvent(id)
    exportCollectionUseCase.loadAndExport(Collection2(id), ExportFormat.CSV)
}
