/*
 * Fetches details for several products in parallel, starting one coroutine per id on the api's I/O
 * dispatcher inside the given scope. It waits for all of them and returns the results that
 * succeeded, in input order.
 */
package collection.service

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import logging.Logger

private suspend fun fetchAllProductDetailsContinuation(
    scope: CoroutineScope,
    productIds: ArrayList<LongIds>,
    api: CollectionApiImpl
): List<ProductDetailsResponse?> {
    val arrayList = ArrayList<Deferred<ProductDetailsResponse?>>(productIds.size)
    val iterator: Iterator<LongIds> = productIds.iterator()
    while (iterator.hasNext()) {
        val productId: LongIds = iterator.next()
        arrayList.add(
            scope.async(api.ioDispatcher) {
                try {
                    api.fetchProductDetails(productId.id)
                } catch (e: Exception) {
                    // Cancellation is rethrown so the enclosing scope can stop. Any other failure
                    // is logged and turned into null, so one failing id does not make awaitAll
                    // throw.
                    if (e is CancellationException) {
                        throw e
                    }

                    Logger.warning("Failed to fetch product details for product id: $productId", 4, e)
                    null
                }
            }
        )
    }
    // Nulls are dropped, so the result can be shorter than the input: for ids 1, 2 and 3 with 2
    // failing, two entries come back and their positions no longer match productIds.
    return arrayList.awaitAll().let {
        it.filterNotNull()
    }
}
