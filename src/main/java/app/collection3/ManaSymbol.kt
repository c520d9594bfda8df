package app.collection3

/**
 * One recognised mana symbol of a cost text, by its symbol code (ManaSymbolParser's table: 0..4
 * the colours, 5..21 the numbers, 30 {X}, 31 {SNOW}); the text around it is a TextValue.
 */
data class ManaSymbol(val code: Int) : MtgLegality
