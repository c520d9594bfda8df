package app.collections4

/**
 * Selection state of the collection picker: DeckStateIdle or SelectionState (the picked collections).
 */
sealed interface DeckState
