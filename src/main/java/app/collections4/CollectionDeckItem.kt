/*
 * Value holder for one deck identifier; equality follows that id.
 */
package app.collections4

import app.collection3.DeckId

data class CollectionDeckItem(val id: DeckId)
