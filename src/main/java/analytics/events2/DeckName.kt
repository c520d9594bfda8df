/*
 * Wraps a deck name as a "deck_name" Property, passing 3.
 */
package analytics.events2

data class DeckName(
    override val value: String,
) : Property(3, value, "deck_name") {
    override fun toString() = "DeckName(value=$value)"
}
