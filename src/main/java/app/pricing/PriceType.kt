package app.pricing

/**
 * Which price a list shows and totals: market, median or lowest.
 */
enum class PriceType {
    MARKET_PRICE,
    MEDIAN_PRICE,
    LOWEST_PRICE,
}
