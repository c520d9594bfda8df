package app.collection.export

/**
 * Where the products to export come from: a collection, a scan list or a part of either.
 */
sealed interface ExportSource
