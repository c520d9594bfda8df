/*
 * Immutable deck summary; format and total value may be null.
 */
package deck

import app.collection3.DeckId
import kotlinx.collections.immutable.ImmutableList

public data class Header(
    val deckId: DeckId,
    val name: String,
    val format: String?,
    val manaCosts: ImmutableList<*>,
    val totalCards: Int,
    val totalValue: Double?,
)
