/*
 * Declares the contract for applying a chosen variant and quantity to one product in a collection,
 * returning a FetchResult that wraps a ChangeResult.
 */
package app.collection4

import app.change.ChangeResult
import app.paging.FetchResult as Result
import app.collection3.CollectionId
import app.collection3.PreferredVariant
import app.collection3.ProductKey

interface ProductRepository {
    @Throws(Exception::class)
    suspend fun applyProductChange(
        collectionId: CollectionId,
        productKey: ProductKey,
        selectedVariant: PreferredVariant,
        quantity: Int,
        shouldUpdateCollection: Boolean
    ): Result<ChangeResult>
}
