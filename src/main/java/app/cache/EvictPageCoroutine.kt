/*
 * Adds one to the stored quantity for a page id when an entry exists, and otherwise fetches,
 * parses and stores a new product for it. Both paths write productCountsState through
 * copy-and-compareAndSet loops, and only the fetch path sets loadingState.
 */
package app.cache

import app.collection3.LongIds
import app.util.ProductDetailsParser
import java.util.concurrent.CancellationException
import logging.Logger

internal suspend fun AddProductsComponent.evictPage(pageId: Long) {
    Logger.infoLazy { pageId }

    val existing = productCountsState.value[LongIds(pageId)]

    if (existing != null) {
        // Retries until compareAndSet wins against concurrent writers, so a quantity of 2 becomes
        // 3; if the entry vanished meanwhile, the loop stops without writing.
        while (true) {
            val current = productCountsState.value
            val entry = current[LongIds(pageId)] ?: break
            val next = current + (LongIds(pageId) to entry.copy(quantity = entry.quantity + 1))

            if (productCountsState.compareAndSet(current, next)) break
        }
    } else {
        try {
            loadingState.value = true

            val details = ProductDetailsParser.parse(productsService.fetchProductDetails(pageId))
            val sku = details?.toProductSku()

            // A null parse result or a null sku is logged, and nothing is stored.
            if (details == null || sku == null) {
                Logger.errorLazy { pageId }
            } else {
                val newItem = createProduct(details, sku)

                while (true) {
                    val current = productCountsState.value
                    val next = current + (LongIds(pageId) to newItem)

                    if (productCountsState.compareAndSet(current, next)) break
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not swallowed by the generic catch below.
            throw e
        } catch (e: Exception) {
            Logger.errorLazy(e) { pageId }
        } finally {
            // Clears the flag on success, on failure and on cancellation alike.
            loadingState.value = false
        }
    }
}
