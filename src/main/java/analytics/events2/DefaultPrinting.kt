/*
 * Wraps a string as a Property keyed default_printing, numeric argument 13.
 */
package analytics.events2

data class DefaultPrinting(
    override val value: String
) : analytics.events2.Property(13, value, "default_printing")
