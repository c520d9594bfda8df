package app.collection4

import app.collection2.key
import app.collection3.CollectionId
import app.collection3.CollectionProduct
import app.collection3.CollectionsSource
import app.collection3.ProductKey
import app.collection3.ProductsSource
import app.flow2.collectWithTimeout
import logging.Logger
import java.util.concurrent.CancellationException

public class ProductsCollectionsRepository(
    public val productsSource: ProductsSource,
    public val collectionsSource: CollectionsSource
) : ChangeCollectionProductQuantityUseCase {

    /**
     * Set the quantity of a product in a collection.
     *
     * The entry is removed when the resulting quantity is not positive; the collections are
     * refreshed afterwards.
     */
    override suspend fun changeQuantity(id: CollectionId, productKey: ProductKey, quantity: Int): Result<Int> {
        return try {
            val product: CollectionProduct = collectWithTimeout(productsSource.observeItems(id))
                .first { it.key == productKey }
            // A zero or negative result removes the entry instead of storing it.
            if (quantity > 0) {
                productsSource.updateItemQuantity(id, product.collectionEntryId.value, quantity)
            } else {
                productsSource.removeItem(id, product.collectionEntryId.value)
            }
            // Refresh runs only after the update or removal succeeds; a failure skips it.
            collectionsSource.refreshCollections()
            Result.success(quantity)
        }
        catch (cancellation: CancellationException) {
            throw cancellation
        }
        catch (exception: Exception) {
            // Any other failure is logged and returned as a failure instead of being thrown.
            Logger.errorLazy(exception) { "Error updating product $productKey in collection $id" }
            Result.failure(exception)
        }
    }
}
