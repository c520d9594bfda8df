package app.collection.export

import app.settings.ScanListKey

/**
 * Source from a scan list.
 */
data class ScanList(val scanListKey: ScanListKey) : ExportSource
