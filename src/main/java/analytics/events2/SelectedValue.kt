package analytics.events2

/**
 * Wraps a chosen value as a "selected_value" Property, passing 0.
 */
data class SelectedValue(
    override val value: String,
) : Property(0, value, "selected_value") {
    override fun toString() = "SelectedValue(value=$value)"
}
