package app.collection4

import app.collection3.CollectionId
import app.collection3.ProductKey

/** Sets the quantity of a collection's product (ProductsCollectionsRepository). */
interface ChangeCollectionProductQuantityUseCase {
    /** Sets the quantity of the product with [productKey]; 0 or less removes it. Returns the new quantity. */
    suspend fun changeQuantity(collectionId: CollectionId, productKey: ProductKey, quantity: Int): Result<Int>
}
