package analytics.events2

/**
 * Priority 2; equality and hashing use value only.
 */
data class SetCode(
    override val value: String
) : analytics.events2.Property(priority = 2, value = value, propertyName = "set_code")
