package app.settings

import app.collection3.ProductKey
import app.scan3.ScannedProduct
import app.scan3.ScannedProductRepository

/**
 * Forwards each call to the list store it was built with and holds no state itself.
 */
class ScanListRepository(
    val scannedListStorage: ScannedProductRepository,
) {
    /** The list's store, as the scan screen reads it. */
    val store: ScannedProductRepository get() = scannedListStorage

    suspend fun saveItems(item: ScannedProduct) {
        scannedListStorage.addProduct(item)
    }

    /** The scan screen's name for [saveItems]. */
    suspend fun add(item: ScannedProduct) = saveItems(item)

    suspend fun clearItems() {
        scannedListStorage.clearScanList()
    }

    // Drops the product with this key (the scan screen's "delete latest added product").
    suspend fun saveSnapshot(key: ProductKey) {
        scannedListStorage.removeProduct(key)
    }

}
