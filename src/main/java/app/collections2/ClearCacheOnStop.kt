/*
 * Logs a debug message tagged clearCache, then runs the collection export.
 */
package app.collections2

import logging.Logger

internal suspend fun CollectionViewModel.exportOnStop() {
    Logger.d { "clearCache" }
    exportCollections()
}
