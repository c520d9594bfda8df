package analytics.events2

/**
 * Priority 2. The raw query text is sent as given.
 */
data class SearchQuery(
    override val value: String
) : analytics.events2.Property(priority = 2, value = value, propertyName = "search_query")
