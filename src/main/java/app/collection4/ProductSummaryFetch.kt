package app.collection4

import app.collection3.ProductInput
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
            subProductId = resolveSubProductId(input)
        )
    }
    val recentSalesDeferred = async {
        service.fetchLatestSales(productId)
    }
    val volatilityDeferred = async {
        service.fetchVolatility(
            volatilityId = productId,
            subProductId = resolveSubProductId(input)
        )
    }
    val listingsDeferred = async {
        service.fetchListings(
            productId = productId,
            input = input
        )
    }
    // Each fetch catches its own errors and returns null or INDETERMINATE, so awaiting one never
    // fails the others. Only cancellation reaches this scope.
    val prices = pricesDeferred.await()
    val recentSales = recentSalesDeferred.await()
    val volatility = volatilityDeferred.await()
    val listings = listingsDeferred.await()
    // If prices is null, all four price fields are null together. initialQuantity counts
    // aggregation items, not listings.
    return ProductPricingData(
        buySale = prices?.buySale,
        latestSales = recentSales,
        listingsMin = prices?.listingsMin,
        listingsMedian = prices?.listingsMedian,
        listingsAvg = prices?.listingsAvg,
        listingsCount = listings?.totalResults,
        initialQuantity = listings?.aggregations?.items?.size,
        volatility = volatility
    )
}
