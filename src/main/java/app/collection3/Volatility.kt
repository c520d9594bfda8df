package app.collection3

/**
 * A product's price volatility level; the ordinal order is the one VolatilityIndicator labels
 * (low, medium, high, indeterminate).
 */
enum class Volatility {
    LOW,
    MEDIUM,
    HIGH,
    INDETERMINATE
}
