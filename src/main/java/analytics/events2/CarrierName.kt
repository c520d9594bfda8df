/*
 * Wraps a carrier name as a "carrier_name" Property, passing 2.
 */
package analytics.events2

data class CarrierName(
    override val value: String,
) : Property(2, value, "carrier_name") {
    override fun toString() = "CarrierName(value=$value)"
}
