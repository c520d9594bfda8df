package app.collection3

/**
 * One part of a parsed mana cost: a mana symbol or the plain text between symbols (TextValue).
 */
interface MtgLegality
