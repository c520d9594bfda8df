package analytics.events2

/**
 * Wraps a scan flow name as a "scan_flow" Property, passing 13.
 */
data class ScanFlow(
    override val value: String,
) : Property(13, value, "scan_flow") {
    override fun toString() = "ScanFlow(value=$value)"
}
