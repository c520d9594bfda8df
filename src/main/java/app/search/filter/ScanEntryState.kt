package app.search.filter

/**
 * State of the scan-entry options dialog (ActiveScanEntry).
 */
interface ScanEntryState
