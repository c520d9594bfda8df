package app.collection4

import app.collection3.CollectionId
import app.collection3.QuantifiedProduct
import app.settings.ScanListRepositoryFactory
import app.settings.ScanningTabObject
import collection.service.ProductsService
import kotlinx.coroutines.flow.first

/**
 * Moves the SCAN tab's scan list into a collection: its products are added in one request, then the
 * list is emptied. A failure keeps the list and is returned as the result's exception.
 */
class MoveScannedProductsFromScanListToCollectionUseCase(
    private val scanLists: ScanListRepositoryFactory,
    private val productsService: ProductsService,
) {
    suspend operator fun invoke(collectionId: CollectionId): Result<Unit> = runCatching {
        val scanList = scanLists.storageFor(ScanningTabObject.INSTANCE)
        val products = scanList.store.observeProducts().first()
        productsService.addItemsToWishlist(collectionId, products.map { QuantifiedProduct(it.quantity, it.id, it.sku) })
        scanList.clearItems()
    }
}
