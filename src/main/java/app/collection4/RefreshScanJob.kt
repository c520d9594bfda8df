/*
 * Fetches listings for one product and SKU from the market service when run() is called.
 */
package app.collection4

import app.collection3.ProductSku

class RefreshScanJob internal constructor(
    private val service: ProductMarketService,
    private val productId: Long,
    private val scanList: ProductSku
) {
    suspend fun run() = service.fetchListings(productId, scanList)
}
