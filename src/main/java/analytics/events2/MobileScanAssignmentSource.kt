/*
 * Property under "mobile_scan_bow_ocr_integration_assignment_source", passing 9; its toString text
 * matches AssignmentSourceEvent's.
 */
package analytics.events2

data class MobileScanAssignmentSource(
    override val value: String,
) : Property(9, value, "mobile_scan_bow_ocr_integration_assignment_source") {
    override fun toString() = "AssignmentSource(value=$value)"
}
