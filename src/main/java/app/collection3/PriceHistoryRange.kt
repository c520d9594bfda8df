package app.collection3

/**
 * Span of a product's price history; the API names them month, quarter, semi-annual and annual.
 */
enum class PriceHistoryRange { MONTH, QUARTER, SEMI_ANNUAL, ANNUAL }
