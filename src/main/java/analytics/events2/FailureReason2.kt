/*
 * Property keyed failure_reason, argument 13; toString prints the name FailureReason.
 */
package analytics.events2

data class FailureReason2(
    override val value: String
) : analytics.events2.Property(13, value, "failure_reason") {
    override fun toString(): String = "FailureReason(value=$value)"
}
