package deck

/**
 * What the deck screen's quantity picker is open for: a product ([ProductQuantity]) or nothing
 * ([NoProductQuantity]).
 */
sealed interface SelectionTarget

data object NoProductQuantity : SelectionTarget
