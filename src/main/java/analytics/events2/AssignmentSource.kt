/*
 * Wraps a string as a Property keyed mobile_scan_last_frame_capture_assignment_source, numeric
 * argument 6.
 */
package analytics.events2

data class AssignmentSource(
    override val value: String
) : analytics.events2.Property(6, value, "mobile_scan_last_frame_capture_assignment_source")
