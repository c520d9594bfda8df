/*
 * Keeps the scanned products in memory as one read-only map from ProductKey to ScannedProduct held
 * in a MutableStateFlow, so each change swaps in a whole new map. Every write goes through
 * state.update, which reruns its lambda if another writer changed the map first, so concurrent
 * calls don't lose each other's changes. Readers observe the map as flows that emit again after
 * each change.
 */
package app.analytics2

import app.collection3.ProductKey
import app.dispatch4.IoDispatcher
import app.scan3.ScannedProduct
import app.scan3.ScannedProductRepository
import app.scan3.decreased
import app.scan3.increased
import app.scan3.replaced
import app.scan3.withProduct
import app.scan3.withProducts
import app.scan3.withQuantity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import logging.Logger

/**
 * The scan list held in memory: SharedStateHolder's kind 22 (SharedStateHolder.kt stays out as an R8 grab-bag).
 */
class InMemoryScanList(private val ioDispatcher: IoDispatcher) : ScannedProductRepository {
    /**
     * Starts empty; a StateFlow skips an update equal to the current map, so a change that alters
     * nothing does not re-emit.
     */
    private val state = MutableStateFlow<Map<ProductKey, ScannedProduct>>(emptyMap())

    // The mapped flow runs on the IO dispatcher, and observeProduct inherits this.
    override fun observeProducts(): Flow<List<ScannedProduct>> = state.map { it.values.toList() }.flowOn(ioDispatcher)

    /**
     * Emits null while the key is absent; distinctUntilChanged stops changes to other products
     * from re-emitting the same value here.
     */
    override fun observeProduct(productKey: ProductKey): Flow<ScannedProduct?> =
        state.map { it[productKey] }.distinctUntilChanged().flowOn(ioDispatcher)

    override suspend fun addProduct(product: ScannedProduct) {
        Logger.debugLazy { "Adding product: $product" }
        state.update { it.withProduct(product) }
    }

    override suspend fun addProducts(products: List<ScannedProduct>) {
        // An empty list returns before logging and leaves the state untouched.
        if (products.isEmpty()) return
        Logger.debugLazy { "Adding ${products.size} products" }
        state.update { it.withProducts(products) }
    }

    override suspend fun increaseQuantity(productKey: ProductKey) {
        Logger.debugLazy { "Increasing product quantity: $productKey" }
        state.update { it.increased(productKey) }
    }

    override suspend fun decreaseQuantity(productKey: ProductKey) {
        Logger.debugLazy { "Decreasing product quantity: $productKey" }
        state.update { it.decreased(productKey) }
    }

    override suspend fun setQuantity(productKey: ProductKey, quantity: Int) {
        Logger.debugLazy { "Setting product quantity: $productKey to $quantity" }
        state.update { it.withQuantity(productKey, quantity) }
    }

    override suspend fun replaceProduct(productKey: ProductKey, product: ScannedProduct) {
        Logger.debugLazy { "Replacing product: $productKey with new product: $product" }
        state.update { it.replaced(productKey, product) }
    }

    override suspend fun removeProduct(productKey: ProductKey) {
        Logger.debugLazy { "Removing product from scanned list: $productKey" }
        // Removing a key that is not present yields an equal map, so observers see nothing new.
        state.update { it - productKey }
    }

    override suspend fun removeProducts(productKeys: Set<ProductKey>) {
        Logger.debugLazy { "Removing products from scanned list: $productKeys" }
        state.update { it - productKeys }
    }

    override suspend fun clearScanList() {
        Logger.debugLazy { "Clearing scan list" }
        // Clearing swaps in a new empty map instead of mutating the old one, as every other write
        // here does.
        state.update { emptyMap() }
    }
}
