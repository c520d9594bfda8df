package analytics.events2

/**
 * Priority 13; the reason string is passed through as given.
 */
data class LastRestartReason(
    override val value: String
) : analytics.events2.Property(priority = 13, value = value, propertyName = "last_restart_reason")
