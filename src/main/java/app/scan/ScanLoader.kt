/*
 * Reads the view model's scan mode. For a collection scan, it collects that collection's products
 * once with a timeout, then stores the converted entities in scannedItems.
 */
package app.scan

import app.cards2.toEntity
import app.collection3.CollectionProduct
import app.flow2.collectWithTimeout
import app.paging.SuccessResult
import scanmode.CollectionScanMode

// Loads the products of the scanned collection once and publishes them as entities.
public suspend fun ScanLoader(viewModel: ScanListComponent) {
    val scanMode = viewModel.scanMode
    if (scanMode !is CollectionScanMode) return
    val collectionId = scanMode.collectionId
    val productsFlow = viewModel.productsSource.observeItems(collectionId)
    val collected = productsFlow.collectWithTimeout()
    // Any other result leaves scannedItems as it was.
    if (collected is SuccessResult) {
        val entities = (collected.value as List<CollectionProduct>).map { it.toEntity() }
        viewModel.scannedItems.value = entities
    }
}
