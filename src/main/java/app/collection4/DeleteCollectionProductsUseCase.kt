/*
 * Declares a use case that removes products from a collection.
 */
package app.collection4

import app.collection3.CollectionId
import app.collection3.CollectionProduct

/** Removes products from a collection (CollectionsLoader). */
interface DeleteCollectionProductsUseCase {
    suspend fun delete(collectionId: CollectionId, products: List<CollectionProduct>)

    /**
     * Lets callers write useCase(id, products), which runs the same call as delete.
     */
    suspend operator fun invoke(collectionId: CollectionId, products: List<CollectionProduct>) = delete(collectionId, products)
}
