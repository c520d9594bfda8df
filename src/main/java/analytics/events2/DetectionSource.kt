package analytics.events2

/**
 * Priority 13, like most flags here; equality comes from value alone.
 */
data class DetectionSource(
    override val value: String
) : analytics.events2.Property(priority = 13, value = value, propertyName = "detection_source")
