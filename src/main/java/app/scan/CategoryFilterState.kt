package app.scan

/**
 * State of the scan screen's game-category filter (ActiveCategory).
 */
interface CategoryFilterState
