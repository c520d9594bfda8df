package app.collections4

/**
 * Marker of the collection picker's list actions (CollectionListAction, SortListAction).
 */
interface ListAction
