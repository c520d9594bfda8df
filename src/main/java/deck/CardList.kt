/*
 * Pairs the immutable mainboard and sideboard lists of a deck.
 */
package deck

import kotlinx.collections.immutable.ImmutableList

public data class CardList(
    val mainboard: ImmutableList<*>,
    val sideboard: ImmutableList<*>,
)
