package app.collection4

import app.collection3.CollectionId
import app.collection3.CollectionProduct
import app.collection3.CollectionsSource
import app.collection3.ProductsSource
import app.flow2.collectWithTimeout
import app.productdetails2.RetryCollector
import logging.errorLazy
import model.Provider2
import quantity.QuantityCalculator
import result.CachedResponse
import result.SuccessResult
import java.util.concurrent.CancellationException

public class ProductsCollectionsRepository(
    public val productsSource: ProductsSource,
    public val collectionsSource: CollectionsSource
) : SearchRepositoryContract {

    /**
     * Apply a quantity adjustment to a product in a collection.
     *
     * The entry is removed when the resulting quantity is not positive; the collections are
     * refreshed afterwards.
     */
    public suspend fun loadProducts(id: CollectionId, item: Provider2): Any? {
        return try {
            val numeric = item.value
            val product: CollectionProduct = RetryCollector(productsSource.observeItems(id), numeric, 2)
                .collectWithTimeout()
            val quantity = QuantityCalculator(
                newQuantity = item,
                quantity = product.quantity
            )
            // A zero or negative result removes the entry instead of storing it.
            if (quantity > 0) {
                productsSource.updateItemQuantity(id, product.collectionEntryId, quantity)
            } else {
                productsSource.removeItem(id, product.collectionEntryId)
            }
            // Refresh runs only after the update or removal succeeds; a failure skips it.
            collectionsSource.refreshCollections()
            SuccessResult(quantity)
        }
        catch (cancellation: CancellationException) {
            throw cancellation
        }
        catch (exception: Exception) {
            // Any other failure is logged and returned as a CachedResponse instead of being
            // thrown.
            exception.errorLazy { "Error updating product $item in collection $id" }
            CachedResponse(exception)
        }
    }
}
