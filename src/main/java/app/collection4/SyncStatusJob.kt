/*
 * On run(), fetches volatility for one product, passing the SKU's id converted to Int.
 */
package app.collection4

import app.collection3.ProductSku

class SyncStatusJob internal constructor(
    private val service: ProductMarketService,
    private val productId: Long,
    private val scanList: ProductSku
) {
    suspend fun run() = service.fetchVolatility(productId, scanList.sku.id.toInt())
}
