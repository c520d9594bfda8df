package analytics.events2

/**
 * Wraps the starting stage as an "initial_stage" Property, passing 13.
 */
data class ScanListInitialStage(
    override val value: String,
) : Property(13, value, "initial_stage") {
    override fun toString() = "ScanListInitialStage(value=$value)"
}
