package analytics.events2

/**
 * Wraps a restart reason as a "restart_reason" Property, passing 13.
 */
data class RestartReason(
    override val value: String,
) : Property(13, value, "restart_reason") {
    override fun toString() = "RestartReason(value=$value)"
}
