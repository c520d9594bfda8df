package game.mana

/**
 * Splits a text such as a mana cost into its recognised symbols and the plain text between them
 * (ManaSymbolParser).
 */
interface SymbolParser {
    fun parseSymbols(text: String?): List<Any>
}
