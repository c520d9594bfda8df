/*
 * Sets the quantity of one product in the view model's productCountsState map. If the product is
 * already present, only its quantity is replaced. Otherwise its details are fetched, parsed and
 * turned into a new item first. Map writes use a compareAndSet retry loop. loadingState stays true
 * only around the fetch path.
 */
package app.cache

import app.util.ProductDetailsParser
import collection.service.CollectionApiImpl
import dispatch.LongValueThunk
import ids.LongIds
import java.util.concurrent.CancellationException
import logging.Logger

suspend fun pageLoadCoroutine(viewModel: AddProductsViewModel, productId: Long, lim: Int) {
    Logger.infoLazy(3, QuantityLogMessage(lim, productId))
    // For example, lim 0 becomes 1, lim 1500 becomes 999, and lim 7 stays 7.
    val newQty = lim.coerceIn(1, 999)
    // The item read here is reused on every retry below, so only the surrounding map is re-read on
    // each attempt.
    val existingItem = viewModel.productCountsState.value[LongIds(productId)]
    if (existingItem != null) {
        while (true) {
            val oldMap = viewModel.productCountsState.value
            val k = LongIds(productId)
            val item = existingItem.copy(quantity = newQty)
            val newMap = oldMap + Pair(k, item)
            // The write succeeds only if no other writer replaced the map since it was read;
            // otherwise the loop rebuilds from the newer map. Adding the pair replaces any
            // existing entry for the key.
            if (viewModel.productCountsState.compareAndSet(oldMap, newMap)) {
                return
            }
        }
    }
    try {
        viewModel.loadingState.value = true
        val response = (viewModel.productsService as CollectionApiImpl).fetchProductDetails(productId)
        val parsed = ProductDetailsParser.parse(response)
        val parsedSku = if (parsed != null) Metrics.skuOf(parsed) else null
        // A failed parse or missing SKU is logged and adds nothing; the finally block still clears
        // loadingState.
        if (parsed == null || parsedSku == null) {
            Logger.errorLazy(null, LongValueThunk(11, productId), 3)
            return
        }
        val newItem = viewModel.createProduct(parsed, parsedSku)
        while (true) {
            val oldMap2 = viewModel.productCountsState.value
            val k2 = LongIds(productId)
            val item2 = newItem.copy(quantity = newQty)
            val newMap2 = oldMap2 + Pair(k2, item2)
            if (viewModel.productCountsState.compareAndSet(oldMap2, newMap2)) {
                return
            }
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown rather than logged, so the coroutine can finish cancelling.
        throw e
    } catch (e: Exception) {
        Logger.errorLazy(e, LongValueThunk(12, productId), 2)
    } finally {
        // This also runs on the early returns above, so loadingState never stays true after this
        // function exits.
        viewModel.loadingState.value = false
    }
}
