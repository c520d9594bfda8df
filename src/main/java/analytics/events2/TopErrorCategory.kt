/*
 * Wraps a string as a Property keyed top_error_category, numeric argument 5.
 */
package analytics.events2

data class TopErrorCategory(
    override val value: String
) : analytics.events2.Property(5, value, "top_error_category")
