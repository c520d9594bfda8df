package analytics.events2

/**
 * Wraps a rarity string as a "rarity" Property, passing 13.
 */
data class Rarity(
    override val value: String,
) : Property(13, value, "rarity") {
    override fun toString() = "Rarity(value=$value)"
}
