package app.collections4

/**
 * Collection picker state before any collection is picked (SelectionState holds the picked ones).
 */
object DeckStateIdle : DeckState
