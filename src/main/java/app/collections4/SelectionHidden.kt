package app.collections4

/**
 * Hidden selection state: no selection is under way (SelectionVisible carries the count otherwise).
 */
object SelectionHidden : SelectionVisibilityState
