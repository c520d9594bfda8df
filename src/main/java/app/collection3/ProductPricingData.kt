/*
 * A pricing snapshot for one product: market, median and low prices, the latest sale, supply
 * counts and a volatility value that is never null.
 */
package app.collection3

data class ProductPricingData(
    val marketPrice: Double?,
    val mostRecentSale: RecentSale?,
    val listedMedianPrice: Double?,
    val directLowPrice: Double?,
    val marketLowPrice: Double?,
    val currentQuantity: Int?,
    val currentSellers: Int?,
    val volatility: Volatility
)
