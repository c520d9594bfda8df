/*
 * Wraps a string as a Property keyed sort_type_selected, numeric argument 2.
 */
package analytics.events2

data class SortTypeSelected(
    override val value: String
) : analytics.events2.Property(2, value, "sort_type_selected")
