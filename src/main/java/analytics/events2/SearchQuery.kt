/*
 * Wraps a string as a Property keyed search_query, numeric argument 2.
 */
package analytics.events2

data class SearchQuery(
    override val value: String
) : analytics.events2.Property(2, value, "search_query")
