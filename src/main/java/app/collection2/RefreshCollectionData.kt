package app.collection2

import app.collection.export.Collection2
import app.logging.LogMessage
import logging.Logger

class RefreshCollectionData(val viewModel: CollectionProductsComponent) {
    public suspend fun run() {
        Logger.d(3, LogMessage(21))
        // Refresh is carried out as an export of the whole collection by id.
        this.viewModel.exportCollectionUseCase.export(Collection2(this.viewModel.collectionId))
    }
}
