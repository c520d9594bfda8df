/*
 * Reported under key product_line; equality and hashing use value only.
 */
package analytics.events2

data class ProductLine(
    override val value: String
) : analytics.events2.Property(13, value, "product_line")
