/*
 * Fetches product details for a collection and, on success, stores the product's set name, id and
 * SKUs as the view model's preferred collection.
 */
package app.productdetails2

import app.paging.ImportSource as CachedResponse
import app.paging.EmptyResult
import app.paging.SuccessResult
import kotlinx.coroutines.flow.update

internal class LoadCollectionLambda(
    private val viewModel: ProductViewModel,
    private val collectionId: Long
) {
    suspend operator fun invoke() {
        val product = when (val response = viewModel.fetchProductDetails(collectionId)) {
            is EmptyResult, is CachedResponse -> null
            is SuccessResult -> response.value
        } ?: return // nothing to store without a product
        // The update ignores the previous value, so each successful load replaces it wholesale.
        viewModel.preferredCollection.update {
            PreferredProductSet(
                name = product.setName,
                productId = product.productId,
                sku = product.skus,
            )
        }
    }
}
