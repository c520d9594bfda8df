/*
 * Builds one ProductPricingData from four ProductMarketService lookups that run as children of the
 * receiver scope. Each service method catches its own non-cancellation errors, so one failing
 * lookup only leaves its fields null, or volatility INDETERMINATE, instead of failing the summary.
 */
package app.collection4

import app.collection3.ProductSku as ProductInput
import app.collection3.ProductPricingData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

// Starts the four lookups concurrently, then awaits them in order.
suspend fun CoroutineScope.fetchProductSummary(
    service: ProductMarketService,
    productId: Long,
    input: ProductInput
): ProductPricingData {
    val pricesDeferred = async {
        service.fetchPrices(
            productId = productId,
            subProductId = input.sku.id.toInt()
        )
    }
    val recentSalesDeferred = async {
        service.fetchLatestSales(productId)
    }
    // volatilityId is only used in the service's error log; the request uses the sku id.
    val volatilityDeferred = async {
        service.fetchVolatility(
            volatilityId = productId,
            subProductId = input.sku.id.toInt()
        )
    }
    // Unlike the other lookups, listings takes the whole input rather than just the sku id.
    val listingsDeferred = async {
        service.fetchListings(
            productId = productId,
            input = input
        )
    }
    // Because all four are already running, the total wait is that of the slowest call, whatever
    // the await order.
    val prices = pricesDeferred.await()
    val recentSales = recentSalesDeferred.await()
    val volatility = volatilityDeferred.await()
    val listings = listingsDeferred.await()
    // If prices is null, all four price fields are null together. currentQuantity counts
    // aggregation items, not listings.
    return ProductPricingData(
        marketPrice = prices?.marketPrice,
        mostRecentSale = recentSales,
        listedMedianPrice = prices?.medianPrice,
        directLowPrice = prices?.lowestDirectPrice,
        marketLowPrice = prices?.lowestPrice,
        currentSellers = listings?.totalResults,
        currentQuantity = listings?.aggregations?.items?.size,
        volatility = volatility
    )
}
