/*
 * Wraps a string as a Property keyed hash_data, numeric argument 13.
 */
package analytics.events2

data class HashData(
    override val value: String
) : analytics.events2.Property(13, value, "hash_data")
