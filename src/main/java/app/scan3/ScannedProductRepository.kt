package app.scan3

import app.collection3.ProductKey
import kotlinx.coroutines.flow.Flow

/**
 * A scan list: its products by [ProductKey] and the changes the scan screen and the list make to them. Held in
 * memory ([app.analytics2.InMemoryScanList]) or in Room ([ScannedListStorage]).
 */
interface ScannedProductRepository : CollectionEntryId {
    fun observeProducts(): Flow<List<ScannedProduct>>
    fun observeProduct(productKey: ProductKey): Flow<ScannedProduct?>
    suspend fun addProduct(product: ScannedProduct)
    suspend fun addProducts(products: List<ScannedProduct>)
    suspend fun increaseQuantity(productKey: ProductKey)
    suspend fun decreaseQuantity(productKey: ProductKey)
    suspend fun setQuantity(productKey: ProductKey, quantity: Int)
    suspend fun replaceProduct(productKey: ProductKey, product: ScannedProduct)
    suspend fun removeProduct(productKey: ProductKey)
    suspend fun removeProducts(productKeys: Set<ProductKey>)
    suspend fun clearScanList()
}
