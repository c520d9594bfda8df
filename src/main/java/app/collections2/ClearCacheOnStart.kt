package app.collections2

/**
 * Adds only a debug log before running the export.
 */
internal suspend fun CollectionViewModel.exportOnStart() {
    logger.d { "exportCollections" }
    exportCollections()
}
