/*
 * Wraps a string as a Property keyed detection_source, numeric argument 13.
 */
package analytics.events2

data class DetectionSource(
    override val value: String
) : analytics.events2.Property(13, value, "detection_source")
