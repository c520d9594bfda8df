package app.cache

/**
 * What the add-products screen's bottom sheet shows: the quantity picker of one staged product
 * (QuantityPicker) or the sort options (SortOptions).
 */
interface SelectionOption
