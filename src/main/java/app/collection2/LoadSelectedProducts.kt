package app.collection2

import app.collection.export.ExportCollectionUseCaseImpl
import app.collection.export.ExportFormat
import app.collection.export.ProductList
import app.flowutil.awaitFirst
import app.logging.LogMessage
import app.products.ProductsRepositoryImpl
import logging.Logger
import app.util.flow.OperatorFlow

class LoadSelectedProducts(val viewModel: CollectionProductsComponent) {
    public suspend fun run() {
        Logger.d(3, LogMessage(22))
        // Reads one snapshot, so selection changes made while products load are not reflected.
        val selection = this.viewModel.selectionState.value
        // Nothing is exported while selection is off.
        if (selection == SelectionMode) {
            return
        }
        if (selection is SelectionEnabled) {
            val selectedProducts = selection.selectedProducts
            val products = (this.viewModel.productsRepository as ProductsRepositoryImpl)
                .observeProducts(this.viewModel.collectionId)
            val selectedFlow = OperatorFlow(ProductListFlow(products, 0), selectedProducts, 20)
            // Suspends until the first emission and exports only the products present at that
            // moment.
            val list = awaitFirst(selectedFlow)
            (this.viewModel.exportCollectionUseCase as ExportCollectionUseCaseImpl)
                .exportProducts(ProductList(list), ExportFormat.PRODUCT_LINK)
        }
    }
}
