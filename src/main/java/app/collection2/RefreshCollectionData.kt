/*
 * Logs a share request, then exports the whole collection by id as CSV through the export use
 * case, whatever the current selection.
 */
package app.collection2

import app.collection.export.Collection2
import app.collection.export.ExportFormat
import logging.Logger

class RefreshCollectionData(val viewModel: CollectionProductsComponent) {
    public suspend fun run() {
        Logger.d(3) { "User wants to share collection" }
        this.viewModel.exportCollectionUseCase.loadAndExport(Collection2(this.viewModel.collectionId), ExportFormat.CSV)
    }
}
