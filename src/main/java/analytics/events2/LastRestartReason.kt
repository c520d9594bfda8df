/*
 * Wraps a string as a Property keyed last_restart_reason, numeric argument 13.
 */
package analytics.events2

data class LastRestartReason(
    override val value: String
) : analytics.events2.Property(13, value, "last_restart_reason")
