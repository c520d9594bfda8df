/*
 * Wraps the originating screen as a "from_screen" Property, passing 3.
 */
package analytics.events2

data class FromScreen(
    override val value: String,
) : Property(3, value, "from_screen") {
    override fun toString() = "FromScreen(value=$value)"
}
