/*
 * Wraps a string as a Property keyed filter_type, numeric argument 13.
 */
package analytics.events2

data class FilterType(
    override val value: String
) : analytics.events2.Property(13, value, "filter_type")
