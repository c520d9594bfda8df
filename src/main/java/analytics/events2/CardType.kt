/*
 * Wraps a card type string as a "card_type" Property, passing 10.
 */
package analytics.events2

data class CardType(
    override val value: String,
) : Property(10, value, "card_type") {
    override fun toString() = "CardType(value=$value)"
}
