package app.collection4

import app.collection3.CollectionId
import app.collection3.CollectionRepository
import app.collection3.CollectionsSource
import app.collection3.ProductsSource
import app.collection3.QuantifiedProduct
import app.flow2.collectWithTimeout
import app.migration.AuthState
import app.prefs.RateRequest
import app.prefs.RateThisAppSource
import app.prefs.RateThisAppSourceImpl
import app.settings.Scannable
import app.settings.ScanListRepositoryFactory
import app.settings.ScanningTabObject
import kotlinx.coroutines.ensureActive
import logging.Logger
import kotlin.coroutines.coroutineContext

class CollectionSync(
    private val productsSource: ProductsSource,
    private val collectionsSource: CollectionsSource,
    private val scanListSourceProvider: Scannable,
    private val rateThisAppSource: RateThisAppSource,
) : AuthState {
    /**
     * Sync cart to collection for the specified collection.
     *
     * Retrieves all products from the cart and adds them to the specified collection.
     * After successful sync, clears the cart and triggers the rate this app prompt.
     *
     * @param collectionId The collection identifier
     * @return Result indicating success or failure
     */
    suspend fun sync(collectionId: CollectionId): Result<Unit> {
        // This cast sits outside the try, so a failure here is thrown rather than returned as a
        // failure Result.
        val storage = (scanListSourceProvider as ScanListRepositoryFactory).storageFor(ScanningTabObject.INSTANCE)
        // The steps run in order, and a throw skips the rest. The cart is cleared only after the
        // sync and the refresh succeed, so a failed sync leaves the items in place.
        return try {
            // Get all scanned items
            val scannedListItems = collectWithTimeout(storage.store.observeProducts())

            // Convert all scanned items to products
            val products = scannedListItems.map { QuantifiedProduct(it.quantity, it.id, it.sku) }

            // If no products, nothing to sync
            if (products.isEmpty()) {
                // An empty cart returns success without syncing, refreshing, clearing or recording
                // the rate event.
                return Result.success(Unit)
            }

            // Add all products to the collection
            productsSource.addProducts(collectionId, products, false)

            // Trigger refresh of collections list to update product counts
            (collectionsSource as CollectionRepository).refreshCollections()

            // Clear the cart
            storage.clearItems()

            // Trigger rate this app prompt
            (rateThisAppSource as RateThisAppSourceImpl).repository.saveRateRequest(RateRequest(currentScreen = "ScanTab"))

            Result.success(Unit)
        } catch (e: Exception) {
            // Rethrow cancellation exceptions to preserve cooperative cancellation
            coroutineContext.ensureActive()
            // This is reached only while the coroutine is still active. The failure is logged and
            // returned instead of thrown.
            Logger.warning(e) { "CollectionSync.sync: $e" }
            Result.failure(e)
        }
    }
}
