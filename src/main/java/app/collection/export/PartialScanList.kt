package app.collection.export

import app.export.ExportProduct

/**
 * Source from a partial scan list.
 */
data class PartialScanList(val products: List<ExportProduct>) : ExportSource
