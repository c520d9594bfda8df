/*
 * Wraps a string as a Property keyed frame_source, numeric argument 13.
 */
package analytics.events2

data class FrameSource(
    override val value: String
) : analytics.events2.Property(13, value, "frame_source")
