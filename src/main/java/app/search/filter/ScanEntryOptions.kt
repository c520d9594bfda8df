package app.search.filter

/**
 * Options chosen for scan entries of the previewed game (ActiveGameOptions).
 */
interface ScanEntryOptions
