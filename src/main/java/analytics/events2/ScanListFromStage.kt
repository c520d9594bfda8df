package analytics.events2

/**
 * Wraps the stage being left as a "from_stage" Property, passing 13.
 */
data class ScanListFromStage(
    override val value: String,
) : Property(13, value, "from_stage") {
    override fun toString() = "ScanListFromStage(value=$value)"
}
