/*
 * Uses key "previous_value", passing 0; never equals a PreviousValueSlot with the same text.
 */
package analytics.events2

data class PreviousValueTrait(
    override val value: String,
) : Property(0, value, "previous_value") {
    override fun toString() = "PreviousValue(value=$value)"
}
