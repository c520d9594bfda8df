/*
 * Only when the host scans into a collection does this fetch that collection's items once, convert
 * them to entities, set them as the selected products and save them to the scanned-list storage.
 */
package app.scan

import app.camera.CollectionScanMode
import app.cards.toEntity
import app.collection5.ProductItem
import app.collection3.WishlistRepository
import app.flow.collectWithTimeout
import app.paging.SuccessResult

/**
 * Loads the items of the collection being scanned into and publishes them as the selected products.
 */
@Suppress("UNCHECKED_CAST")
class SyncItemsContinuation(val host: ScanComponent) : suspend () -> Unit {

    override suspend fun invoke() {
        val scanMode = host.scanMode

        if (scanMode !is CollectionScanMode) {
            return
        }

        val items = (host.productsSource as WishlistRepository).observeItems(scanMode.id)
        val source = items.collectWithTimeout()

        // Any non-success result leaves the selected products and the stored list unchanged.
        if (source is SuccessResult<*>) {
            val list: List<ProductItem> = source.value as List<ProductItem>
            val entities = list.map { toEntity(it) }

            host.selectedProductState.value = entities

            host.scanListFlow.scannedListStorage.save(entities)
        }
    }
}
