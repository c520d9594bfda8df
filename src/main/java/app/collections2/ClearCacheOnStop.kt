package app.collections2

/**
 * Runs the same export as on start; only the log line differs.
 */
internal suspend fun CollectionViewModel.exportOnStop() {
    logger.d { "clearCache" }
    exportCollections()
}
