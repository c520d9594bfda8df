/*
 * Wraps a list name as a "list_name" Property, passing 3.
 */
package analytics.events2

data class ListName(
    override val value: String,
) : Property(3, value, "list_name") {
    override fun toString() = "ListName(value=$value)"
}
