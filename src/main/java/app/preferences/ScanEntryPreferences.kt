package app.preferences

import app.products.ScanEntryOptions

/** The options the scanner enters cards with: the chosen preferences, or any SKU when none are set. */
fun ScanEntryOptions?.toScanEntryOptions(): ScanEntryOptions = this ?: ScanEntryOptions(null, null, null)
