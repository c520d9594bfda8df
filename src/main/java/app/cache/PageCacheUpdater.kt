/*
 * Brings one product's cached entry in line with a variant update. It looks up the entry in the
 * view model's product map, then either refetches product and SKU details and writes back a
 * rebuilt entry, or removes the entry. A nonzero forceRefresh selects the refetch path and also
 * becomes the entry's new quantity, while zero deletes it. The loading flag is raised only for the
 * refetch, and the finally block clears it on every exit, including early returns and thrown
 * errors.
 */
package app.cache

import app.collection3.PreferredVariant
import app.collection3.ProductKey
import app.common.LongIds
import app.core.SkuMatcher
import app.scan.LogMessageSupplier
import app.scan.VariantUpdateMessage
import app.util.ProductDetailsParser
import collection.service.CollectionApiImpl
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import logging.Logger

internal class PageCacheUpdater(
    private val cache: AddProductsViewModel,
    private val request: ProductKey,
    private val forceRefresh: Int,
    private val pageParams: PreferredVariant
) {

    suspend fun update() {
        Logger.infoLazy(VariantUpdateMessage(request, pageParams, 1))
        cache.selectedCategoryState.value = NetworkErrorState

        try {
            val snapshot = cache.productCountsState.value
            // A product missing from the snapshot is logged with code 4 and skipped, and the
            // finally block still clears the loading flag.
            val match = snapshot[LongIds(request.productId)]

            if (match == null) {
                Logger.errorLazy(LogMessageSupplier(request, 4))
                return
            }

            if (forceRefresh != 0) {
                cache.loadingState.value = true
                refreshEntry(match)
            } else {
                // Copying into a new map leaves the current snapshot untouched, so update can
                // rerun this lambda if another writer changed the state first.
                cache.productCountsState.update {
                    val working = it.toMutableMap()
                    // Removal is keyed by request.productId, the same key the lookup used.
                    working.remove(LongIds(request.productId))
                    working
                }
            }
        } catch (e: CancellationException) {
            // Rethrowing stops coroutine cancellation from being caught and logged as an ordinary
            // failure.
            throw e
        } catch (e: Exception) {
            Logger.errorLazy(e, LogMessageSupplier(request, 7))
        } finally {
            cache.loadingState.value = false
        }
    }

    private suspend fun refreshEntry(entry: BundleItem) {
        // A service of any other type fails this cast, and the ClassCastException reaches the
        // catch in update, where it is logged with code 7.
        val service = cache.productsService as CollectionApiImpl
        val response = service.fetchProductDetails(request.productId)
        val details = ProductDetailsParser.parse(response)

        if (details == null) {
            Logger.errorLazy(LogMessageSupplier(request, 5))
            return
        }

        val matchedSku = SkuMatcher.findBestMatch(details.skus, pageParams)

        if (matchedSku == null) {
            Logger.errorLazy(LogMessageSupplier(request, 6))
            return
        }

        val skuResponse = service.fetchSkuDetails(matchedSku.sku)
        val variantInfo = ProductDetailsParser.variantInfo(
            matchedSku.condition,
            matchedSku.variant,
            matchedSku.language
        )

        // Example: forceRefresh 3 stores quantity 3, and a null SKU response leaves both prices
        // null.
        val refreshed = entry.copy(
            sku = matchedSku,
            quantity = forceRefresh,
            marketPrice = skuResponse?.marketPrice,
            medianPrice = skuResponse?.medianPrice,
            categoryId = variantInfo.first,
            condition = variantInfo.second
        )

        cache.productCountsState.update {
            val working = it.toMutableMap()
            working[LongIds(request.productId)] = refreshed
            working
        }
    }
}
