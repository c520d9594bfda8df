/*
 * Wraps a field name as a "field_name" Property, passing 0.
 */
package analytics.events2

data class FieldName(
    override val value: String,
) : Property(0, value, "field_name") {
    override fun toString() = "FieldName(value=$value)"
}
