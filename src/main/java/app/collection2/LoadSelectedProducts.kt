/*
 * Exports the selected products as product links. It reads loadState once, and only under
 * SelectionEnabled does it load the collection's items, keep those whose key is in the selected
 * set and pass their display models to the export use case.
 */
package app.collection2

import app.cards2.CardListUtils
import app.collection.export.ExportFormat
import app.collection.export.PartialCollectionList
import kotlinx.coroutines.flow.first as awaitFirst
import kotlinx.coroutines.flow.map
import logging.Logger

class LoadSelectedProducts(val viewModel: CollectionProductsComponent) {
    public suspend fun run() {
        Logger.d(3) { "User wants to share multi-select links" }
        val selection = this.viewModel.loadState.value
        // Any state other than SelectionEnabled also exports nothing.
        if (selection == InitialLoadState) {
            return
        }
        if (selection is SelectionEnabled) {
            val selectedProducts = selection.selectedProducts
            val products = this.viewModel.productsSource
                .observeItems(this.viewModel.collectionId)
            val selectedFlow = products.map { items -> items.filter { it.key in selectedProducts } }
            // The flow is collected only until its first list arrives, so later item changes are
            // not exported.
            val list = selectedFlow.awaitFirst()
            this.viewModel.exportCollectionUseCase
                .loadAndExport(PartialCollectionList(CardListUtils.toDisplayModels(list)), ExportFormat.PRODUCT_LINK)
        }
    }
}
