package analytics.events2

/**
 * Reported under key previous_view, as NewView is under new_view; the view name is passed as given.
 */
data class PreviousView(
    override val value: String,
) : Property(3, value, "previous_view") {
    override fun toString() = "PreviousView(value=$value)"
}
