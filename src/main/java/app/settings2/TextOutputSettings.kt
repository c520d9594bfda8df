package app.settings2

import app.export.CollectionItemList

/**
 * Fields chosen for text output, written back one flag each.
 */
data class TextOutputSettings(val enabledFields: CollectionItemList)
