package analytics.events2

/**
 * Copies of the card in the deck. Priority 2. Equality and hashing use value only.
 */
data class QuantityInDeck(
    override val value: Int
) : analytics.events2.Property(2, value, "quantity_in_deck")
