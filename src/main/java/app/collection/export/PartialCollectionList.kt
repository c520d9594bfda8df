package app.collection.export

import app.export.ExportProduct

/**
 * Source from a partial collection.
 */
data class PartialCollectionList(val products: List<ExportProduct>) : ExportSource
