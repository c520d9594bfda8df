/*
 * Wraps a string as a "new_view" Property, passing 3.
 */
package analytics.events2

data class NewView(
    override val value: String,
) : Property(3, value, "new_view") {
    override fun toString() = "NewView(value=$value)"
}
