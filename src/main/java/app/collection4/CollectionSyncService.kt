/*
 * Reconciles a stored collection with its saved scan list. syncCollection reads the scan list and
 * the collection's current products, each through a timeout with a default, and keys both by
 * product key. It then inserts scanned products that are not stored yet, updates quantities that
 * differ, and removes stored entries that the scan no longer contains. Collections are refreshed
 * and a success sheet is shown only after all three writes return. Any exception other than
 * cancellation is logged and not rethrown.
 */
package app.collection4

import android.content.res.Resources
import app.collection3.CollectionId
import app.collection3.CollectionProduct
import app.collection3.CollectionsSource
import app.collection3.ProductKey
import app.collection3.ProductsSource
import app.compose.ErrorType
import app.compose.TcgAlertConfig
import app.flow2.collectOrDefaultOnTimeoutDefaults
import app.flow2.parallelTransform
import app.keys.productKey
import app.navigation.SecondaryMarker
import app.paging.ImportSource as CachedResponse
import app.paging.EmptyResult
import app.paging.SuccessResult
import app.scan3.ScannedProduct
import app.settings.CollectionScanListKey
import app.settings.Scannable
import app.util.ProductDetailsParser
import app.util.toProductKey
import logging.Logger
import java.util.concurrent.CancellationException

class CollectionSyncService(
    private val productsSource: ProductsSource,
    private val collectionsSource: CollectionsSource,
    private val scanListSourceProvider: Scannable,
    private val alertService: SecondaryMarker,
    private val resources: Resources
) {

    suspend fun insertMissingProducts(
        scannedProducts: List<ScannedProduct>,
        existingProductsMap: Map<ProductKey, CollectionProduct>,
        collectionId: CollectionId
    ) {
        // A scanned product counts as missing when its key is not in the stored map. If the scan
        // holds the same key twice, both copies are parsed and inserted.
        val missingProducts = scannedProducts.filterNot { product -> product.toProductKey() in existingProductsMap }
        
        // No insert call is made when every scanned product is already stored.
        if (missingProducts.isNotEmpty()) {
            val products = missingProducts.map { ProductDetailsParser.parse(it) }
            productsSource.insertProducts(collectionId, products)
        }
    }

    suspend fun addMissingEntries(
        existingProductsMap: Map<ProductKey, CollectionProduct>,
        scannedProductsMap: Map<ProductKey, ScannedProduct>,
        collectionId: CollectionId
    ) {
        // Keeps the stored entries whose key is absent from the scan. For example, stored A and B
        // with only A scanned gives B's entry id.
        val removedEntryIds = existingProductsMap
            .filterKeys { productKey -> productKey !in scannedProductsMap }
            .values
            .map { product -> product.collectionEntryId }

        if (removedEntryIds.isNotEmpty()) {
            productsSource.removeItems(collectionId, removedEntryIds)
        }
    }

    suspend fun updateChangedQuantities(
        scannedProducts: List<ScannedProduct>,
        existingProductsMap: Map<ProductKey, CollectionProduct>,
        collectionId: CollectionId
    ) {
        // Only products present on both sides with different quantities produce a pair. For
        // example, stored 2 and scanned 3 gives (entryId, 3). New products are skipped here
        // because the insert step handles them.
        val quantityUpdates = scannedProducts.mapNotNull { product ->
            existingProductsMap[product.toProductKey()]
                ?.takeIf { it.quantity != product.quantity }
                ?.let { collectionProduct ->
                    collectionProduct.collectionEntryId to product.quantity
                }
        }

        // Each pair becomes one updateItemQuantity call on this collection.
        quantityUpdates.parallelTransform { update ->
            productsSource.updateItemQuantity(collectionId, update.first, update.second)
        }
    }

    suspend fun showSuccessAlert() {
        val message = resources.getString(R.string.collection_message_sync_successful)
        alertService.showSheet(
            TcgAlertConfig(
                successLatestType = ErrorType.SUCCESS,
                message = message
            )
        )
    }

    suspend fun syncCollection(collectionId: CollectionId) {
        // If the scan list read yields no value before the timeout, its null default ends the sync
        // before any write.
        val scanListSource = scanListSourceProvider.storageFor(CollectionScanListKey(collectionId))
        
        // Get scanned products
        val scannedProducts = scanListSource.scannedListStorage.observe()
            .collectOrDefaultOnTimeoutDefaults<List<ScannedProduct>?>(
                defaultValue = null
            ) ?: return

        try {
            // Get existing collection
            val productsFlow = productsSource.observeItems(collectionId)
            // A timeout gives an empty success, while EmptyResult or CachedResponse gives null.
            // Both end up as an empty map, so every scanned product is inserted and nothing is
            // removed.
            val existingProducts = productsFlow.collectOrDefaultOnTimeoutDefaults(
                defaultValue = SuccessResult(emptyList())
            ).let { result ->
                when (result) {
                    is EmptyResult, is CachedResponse -> null
                    is SuccessResult -> result.data
                }
            }
            val existingProductsMap = existingProducts
                ?.associateBy { collectionProduct -> collectionProduct.productKey }
                .orEmpty()
            val scannedProductsMap = scannedProducts.associateBy { it.toProductKey() }

            // Sync the collection
            insertMissingProducts(scannedProducts, existingProductsMap, collectionId)
            updateChangedQuantities(scannedProducts, existingProductsMap, collectionId)
            // All three steps use the map built before any write, so products inserted above are
            // never selected for removal here.
            addMissingEntries(existingProductsMap, scannedProductsMap, collectionId)
            
            // Refresh collections
            collectionsSource.refreshCollections()
            showSuccessAlert()
        } catch (cancellation: CancellationException) {
            // Cancellation is rethrown so that it still stops the calling coroutine instead of
            // being logged as a sync failure.
            throw cancellation
        } catch (throwable: Exception) {
            Logger.warning(throwable) { "Collection sync failed during collection resync." }
        }
    }
}
