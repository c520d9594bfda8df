package app.settings

import app.collection3.ProductKey
import app.scan3.ScannedProduct
import app.scan3.ScannedListStorage

/**
 * Forwards each call to the ScannedListStorage it was built with and holds no state itself.
 */
class ScanListRepository(
    private val scannedListStorage: ScannedListStorage,
) {
    suspend fun saveItems(item: ScannedProduct) {
        scannedListStorage.save(item)
    }

    suspend fun clearItems() {
        scannedListStorage.clear()
    }

    suspend fun saveSnapshot(key: ProductKey) {
        scannedListStorage.saveSnapshot(key)
    }

}
