package analytics.events2

/**
 * Wraps a product name as a "product_name" Property, passing 10.
 */
data class ProductName(
    override val value: String,
) : Property(10, value, "product_name") {
    override fun toString() = "ProductName(value=$value)"
}
