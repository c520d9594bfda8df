/*
 * Property keyed mobile_scan_last_frame_capture, argument 6; toString prints the name Variant.
 */
package analytics.events2

data class ScanVariant(
    override val value: String
) : analytics.events2.Property(6, value, "mobile_scan_last_frame_capture") {
    override fun toString(): String = "Variant(value=$value)"
}
