/*
 * Logs a debug message, then runs the view model's collection export.
 */
package app.collections2

import logging.Logger

internal suspend fun CollectionViewModel.exportOnStart() {
    Logger.d { "exportCollections" }
    exportCollections()
}
