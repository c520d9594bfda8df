/*
 * Keeps product result lists keyed by list key in a shared state flow and hands that flow to a
 * cache built by the injected factory.
 */
package app.collection3

import app.dispatch4.IoDispatcher
import app.paging.CacheFlowFactory
import collection.service.ProductsService
import com.google.firebase.messaging.z_2
import kotlinx.coroutines.flow.MutableStateFlow

class ProductRepository(
    private val productsService: ProductsService,
    sourceFetcher: CacheFlowFactory,
    ioDispatcher: IoDispatcher,
) : KeyedEntry {
    /**
     * Starts as an empty map. The same flow instance is passed to newCache, so the cache and this
     * repository share it.
     */
    private val results = MutableStateFlow(emptyMap<ProductsListKey, ResultList<Product>>())

    /**
     * The lambda delays the newCache call until z_2 runs it.
     */
    private val ioProcessor = z_2(ioDispatcher) { sourceFetcher.newCache(results) }
}
