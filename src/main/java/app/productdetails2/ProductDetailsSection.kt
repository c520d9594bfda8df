package app.productdetails2

/**
 * The two tabs of the product details screen.
 */
enum class ProductDetailsSection { ITEM_DETAILS, PRICE_DATA }
