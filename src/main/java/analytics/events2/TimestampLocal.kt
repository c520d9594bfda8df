/*
 * Wraps a string as a Property keyed timestamp_local, numeric argument 2.
 */
package analytics.events2

data class TimestampLocal(
    override val value: String
) : analytics.events2.Property(2, value, "timestamp_local")
