package app.settings2

import app.export.CollectionItemList

/**
 * Fields chosen for CSV output, written back one flag each.
 */
data class CsvOutputSettings(val enabledFields: CollectionItemList)
