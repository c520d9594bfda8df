/*
 * Applies a product change to a collection. It reads the current entry for the key and returns
 * UNCHANGED when the variant attributes and quantity already match. Otherwise it fetches product
 * details, picks the best-fit SKU for the selected variant, optionally writes the change through
 * ProductsSource and refreshes collections, then classifies the outcome with
 * ProductStateCalculator. Reads go through loadProduct and writes through updateCollections.
 * Exceptions become a logged FailureResult unless the coroutine has been cancelled, in which case
 * ensureActive rethrows the cancellation.
 */
package app.collection4

import app.change.ChangeResult
import app.change.ChangeStatus
import app.paging.FetchResult as Result
import app.paging.ImportSource as FailureResult
import app.paging.SuccessResult
import logging.Logger
import app.util.ProductDetailsParser
import collection.service.ProductsService
import app.core.ProductStateCalculator
import app.core.findBestMatch
import app.collection2.key
import collection.service.SkuResponse as ProductSku
import app.collection3.CollectionId
import app.collection3.CollectionProduct
import app.collection3.CollectionsSource
import app.collection3.PreferredVariant
import app.collection3.ProductKey
import app.collection3.ProductsSource
import app.collection3.QuantifiedProduct
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.firstOrNull as awaitFirstOrNull

internal class ProductRepositoryImpl(
    val productsService: ProductsService,
    val productsSource: ProductsSource,
    val collectionsSource: CollectionsSource,
) : ProductRepository {

    override suspend fun applyProductChange(
        collectionId: CollectionId,
        productKey: ProductKey,
        selectedVariant: PreferredVariant,
        quantity: Int,
        shouldUpdateCollection: Boolean
    ): Result<ChangeResult> {
        return try {
            val existingProduct = loadProduct(collectionId, productKey)
            val productId = productKey.productId

            // Matching the stored entry lets a no-op request return before any network fetch or
            // write. A null existingProduct, meaning no entry exists for the key, always falls
            // through to the change path.
            if (existingProduct != null &&
                existingProduct.printing == selectedVariant.selectedVariant &&
                existingProduct.condition == selectedVariant.selectedCondition &&
                existingProduct.language == selectedVariant.selectedLanguage &&
                existingProduct.quantity == quantity
            ) {
                Logger.info { "Product already exists in collection with same attributes and quantity so not saving anything." }
                return SuccessResult(ChangeResult(ChangeStatus.UNCHANGED, productKey))
            }

            // A null parse result, or no best-fit SKU below, raises IllegalStateException through
            // checkNotNull. The catch turns that exception into a FailureResult.
            val productDetails = checkNotNull(
                ProductDetailsParser.parse(productsService.fetchProductDetails(productId.id))
            ) {
                "No product details found for product with id $productId"
            }
            val bestFitSku = checkNotNull(findBestMatch(productDetails.skus as ArrayList<ProductSku>, selectedVariant)) {
                "No best fit SKU found for product with id $productId"
            }
            val optionalSku = bestFitSku.sku

            // The returned key uses the best-fit SKU, so it can differ from the caller's key when
            // the selected variant maps to another SKU.
            val changedProductKey = ProductKey(productId, sku = optionalSku)
            val changedProduct =
                QuantifiedProduct(
                    productId = productId,
                    sku = optionalSku,
                    quantity = quantity
                )
            // This lookup runs before any write, so it tells whether an entry already held the new
            // SKU. When the key is unchanged, the lookup is skipped and counts as absent. Example:
            // if the caller's key has SKU A and the best fit is SKU B, which is already stored,
            // previousProductExists is true.
            val productAfterProductChange =
                if (productKey != changedProductKey) {
                    loadProduct(collectionId, changedProductKey)
                } else {
                    null
                }

            // With shouldUpdateCollection false, nothing is written, but the state is still
            // computed and returned.
            if (shouldUpdateCollection) {
                updateCollections(existingProduct, quantity, collectionId, changedProduct)
            }

            val changeResult = ProductStateCalculator.calculateProductState(
                quantity,
                previousProductExists = productAfterProductChange != null,
                wasAddedToCollection = existingProduct != null
            )

            SuccessResult(ChangeResult(changeResult, changedProductKey))
        } catch (e: Exception) {
            // ensureActive throws CancellationException if the coroutine was cancelled, so
            // cancellation is not reported as an ordinary failure.
            coroutineContext.ensureActive()
            Logger.warning(e) { "Exception during applying product changes, productId = ${productKey.productId}" }
            FailureResult(e)
        }
    }

    /**
     * Returns the entry matching the key from the first list emitted by the collection's item
     * flow. It returns null when that list lacks the key or the flow completes without emitting.
     * Errors are logged and rethrown to the caller's catch.
     */
    suspend fun loadProduct(collectionId: CollectionId, productKey: ProductKey): CollectionProduct? =
        try {
            productsSource.observeItems(collectionId)
                .map { items -> items.find { it.key == productKey } }
                .awaitFirstOrNull()
        } catch (e: Exception) {
            coroutineContext.ensureActive()
            Logger.error(e) { "Exception during loading product with productId = ${productKey.productId}" }
            throw e
        }

    suspend fun updateCollections(
        existingProduct: CollectionProduct?,
        quantity: Int,
        collectionId: CollectionId,
        changedProduct: QuantifiedProduct
    ) {
        // For an existing entry, quantity 0 removes it by entry id, and any other quantity passes
        // the entry id and changedProduct to deleteItem. A missing entry is added through
        // syncCollection only for a nonzero quantity, so zero on a missing entry writes nothing.
        if (existingProduct != null) {
            Logger.info { "Update product from collection." }
            if (quantity == 0) {
                productsSource.removeItem(collectionId, existingProduct.collectionEntryId.value)
            } else {
                productsSource.deleteItem(
                    collectionId,
                    existingProduct.collectionEntryId.value,
                    changedProduct
                )
            }
        } else if (quantity != 0) {
            Logger.info { "Add product to collection." }
            productsSource.syncCollection(collectionId, changedProduct)
        }
        // Runs on every call, including the zero-quantity case for a missing entry where nothing
        // was written.
        collectionsSource.refreshCollections()
    }
}
