/*
 * Wraps a string as a Property keyed set_code, numeric argument 2.
 */
package analytics.events2

data class SetCode(
    override val value: String
) : analytics.events2.Property(2, value, "set_code")
