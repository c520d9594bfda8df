/*
 * On run(), fetches prices for one product, passing the SKU's id converted to Int.
 */
package app.collection4

import app.collection3.ProductSku

class SyncStockJob internal constructor(
    private val service: ProductMarketService,
    private val productId: Long,
    private val scanList: ProductSku
) {
    suspend fun run() = service.fetchPrices(productId, scanList.sku.id.toInt())
}
