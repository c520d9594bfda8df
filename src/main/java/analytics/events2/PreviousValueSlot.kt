/*
 * Uses key "previous_value", passing 13; never equals a PreviousValueTrait with the same text.
 */
package analytics.events2

data class PreviousValueSlot(
    override val value: String,
) : Property(13, value, "previous_value") {
    override fun toString() = "PreviousValue(value=$value)"
}
