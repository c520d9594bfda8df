package analytics.events2

/**
 * Priority 13. The string is sent exactly as passed in.
 */
data class HashData(
    override val value: String
) : analytics.events2.Property(priority = 13, value = value, propertyName = "hash_data")
