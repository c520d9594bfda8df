/*
 * Wraps a string as a Property keyed scan_success, numeric argument 13.
 */
package analytics.events2

data class IsScanSuccess(
    override val value: String
) : analytics.events2.Property(13, value, "scan_success")
