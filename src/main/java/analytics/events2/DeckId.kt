package analytics.events2

/**
 * Priority 4, as the deck's name. Equality and hashing use value only.
 */
data class DeckId(
    override val value: String
) : analytics.events2.Property(4, value, "deck_id")
