/*
 * Wraps a string as a NamedValue keyed file_type, with no numeric argument.
 */
package analytics.events2

data class FileType(
    override val value: String
) : analytics.events2.NamedValue(value, "file_type")
