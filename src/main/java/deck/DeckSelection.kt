package deck

import app.collection3.ProductKey

/** The deck's card selection: [Idle] (a tap opens a card), or selecting with [ListStateValue]. */
sealed interface DeckSelection

data object Idle : DeckSelection

/** Selection mode with the keys of the selected cards. */
data class ListStateValue(val selectedKeys: Set<ProductKey>) : DeckSelection
