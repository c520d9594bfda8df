package analytics.events2

/**
 * Priority 5, the same as TopErrorCategory.
 */
data class ValidationResult(
    override val value: String
) : analytics.events2.Property(priority = 5, value = value, propertyName = "validation_result")
