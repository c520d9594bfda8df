package analytics.events2

/**
 * Wraps a scan category as a "scan_category" Property, passing 13.
 */
data class ScanCategory(
    override val value: String,
) : Property(13, value, "scan_category") {
    override fun toString() = "ScanCategory(value=$value)"
}
