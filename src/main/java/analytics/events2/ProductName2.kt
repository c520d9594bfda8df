/*
 * Property keyed product_name, argument 2; toString prints the name ProductName.
 */
package analytics.events2

data class ProductName2(
    override val value: String
) : analytics.events2.Property(2, value, "product_name") {
    override fun toString(): String = "ProductName(value=$value)"
}
