package app.usecases

import app.collection3.ProductKey
import app.products.ScanEntryOptions
import app.result.LoadResult
import app.settings.ScanListKey
import app.settings.ScanListRepositoryFactory
import kotlinx.coroutines.flow.first

/** The product a scan-list upsert changed. */
data class UpsertedProduct(val product: ProductKey)

/**
 * Sets the entry properties and quantity of a product in a scan list: the scanned product with the
 * key's product id takes the quantity.
 */
class UpsertScanListProductPropertiesUseCase(private val scanLists: ScanListRepositoryFactory) {
    suspend fun upsert(
        listKey: ScanListKey,
        key: ProductKey,
        options: ScanEntryOptions,
        quantity: Int,
        replace: Boolean,
    ): LoadResult<UpsertedProduct> = try {
        val store = scanLists.forKey(listKey).store
        val scanned = store.observeProducts().first().firstOrNull { it.id == key.productId }
        if (scanned == null) {
            LoadResult.Failure(NoSuchElementException("No product ${key.productId} in the scan list"))
        } else {
            val productKey = ProductKey(scanned.id, scanned.sku)
            if (replace) store.setQuantity(productKey, quantity) else repeat(quantity) { store.increaseQuantity(productKey) }
            LoadResult.Success(UpsertedProduct(productKey))
        }
    } catch (e: Exception) {
        LoadResult.Failure(e)
    }
}

/** Changes the quantity of a product in a scan list. */
class ChangeScanListProductQuantityUseCase(private val scanLists: ScanListRepositoryFactory) {
    suspend fun setQuantity(listKey: ScanListKey, key: ProductKey, quantity: Int) =
        scanLists.forKey(listKey).store.setQuantity(key, quantity)
}
