/*
 * Wraps an assignment source string as an "assignment_source" Property, passing 3.
 */
package analytics.events2

data class AssignmentSourceEvent(
    override val value: String,
) : Property(3, value, "assignment_source") {
    override fun toString() = "AssignmentSource(value=$value)"
}
