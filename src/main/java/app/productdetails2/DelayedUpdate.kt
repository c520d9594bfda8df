/*
 * Waits up to two seconds for the service's selections flow to produce a selection, using null on
 * timeout, then keys it with the current product id and replaces the service's load request with a
 * LoadedState2 for that key.
 */
package app.productdetails2

import importer.FlowAdapter
import kotlinx.coroutines.flow.update
import app.collection3.ProductKey
import selection.Selection
import util.collectOrDefaultOnTimeout
import kotlin.time.Duration.Companion.seconds

public class DelayedUpdate(
    private val service: ProductDetailsService,
) {
    
    public suspend fun run() {
        val default1 = FlowAdapter(service.selections, 19)
            .collectOrDefaultOnTimeout(null, 2.seconds) as Selection?
        val key = ProductKey(
            service.productId.value.value,
            default1
        )
        service.loadRequest.update {
            LoadedState2(key)
        }
    }
}
