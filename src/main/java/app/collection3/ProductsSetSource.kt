/*
 * Holds the products service and exposes a fetch flow keyed by product set.
 */
package app.collection3

import app.dispatch4.IoDispatcher
import app.paging.CacheFlowFactory
import collection.service.CollectionResponse
import collection.service.ProductsService
import com.google.firebase.messaging.z_2
import kotlinx.coroutines.flow.MutableStateFlow

internal class ProductsSetSource(
    val service: ProductsService,
    sourceFetcher: CacheFlowFactory,
    ioDispatcher: IoDispatcher,
) : ProductsSetSourceContract {

    private val scope = MutableStateFlow(emptyMap<ProductsSetKey, CollectionResponse>())
    /**
     * Each ProductsSetKey fetch runs fetchProductsSet through the cache flow factory, with the IO
     * dispatcher passed to z_2.
     */
    val fetchFlow = z_2(ioDispatcher) { key: ProductsSetKey ->
        sourceFetcher.fetch { fetchProductsSet(this@ProductsSetSource, key) }
    }
}
