/*
 * Logs a message, then hands all work to runClearShareSettings.
 */
package app.collections4

import logging.Logger
import messages.ErrorLogger

internal suspend fun CollectionPickerComponent.refreshJob() {
    Logger.infoLazy(ErrorLogger(23))
    runClearShareSettings()
}
