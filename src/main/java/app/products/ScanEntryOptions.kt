package app.products

/** The condition, language and printing a scanned card is entered with; null takes any. */
data class ScanEntryOptions(val condition: String?, val language: String?, val printing: String?)

/** The entry preferences chosen for the scanner, if any. */
data class ScanEntrySelection(val preferences: ScanEntryOptions?)
