/*
 * Declares one suspending lookup from a SKU search request, which may be null, to SKU prices.
 */
package pricepoint.api

import app.collection.sku.PricePointSkuSearchRequest
import app.collection.sku.SkuPriceResponse

/** Source of SKU market prices. */
internal interface SkuPriceSource {
    suspend fun fetchSkuPrices(request: PricePointSkuSearchRequest?): List<SkuPriceResponse>
}
