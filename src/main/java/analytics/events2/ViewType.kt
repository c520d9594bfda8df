package analytics.events2

/**
 * Priority 2. Equality and hashing use value only.
 */
data class ViewType(
    override val value: String
) : analytics.events2.Property(priority = 2, value = value, propertyName = "view_type")
