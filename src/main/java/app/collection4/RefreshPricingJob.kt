/*
 * Fetches the latest sales for one stored product id when run() is called.
 */
package app.collection4

class RefreshPricingJob internal constructor(
    private val service: ProductMarketService,
    private val productId: Long
) {
    suspend fun run() = service.fetchLatestSales(productId)
}
