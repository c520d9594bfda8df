package app.collections4

/**
 * Marker of the collection picker's collection actions (CollectionSelected).
 */
interface CollectionAction
