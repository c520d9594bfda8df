/*
 * Wraps a string as a Property keyed validation_result, numeric argument 5.
 */
package analytics.events2

data class ValidationResult(
    override val value: String
) : analytics.events2.Property(5, value, "validation_result")
