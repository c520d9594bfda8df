package app.collections2

/**
 * Marker of the collections screen's options-sheet states (SortOptions, ListActions).
 */
interface CategoryItem
