package app.settings

/**
 * The scan-list display-price preferences store (ClearScanListStorage implements; ScanListComponent
 * takes it as its scanListDisplayPriceSource).
 */
interface DisplayPriceSource
