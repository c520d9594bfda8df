/*
 * Exports legacy collections for a SettingsComponent and reports the outcome to the user as a
 * success or error message.
 */
package app.migration

import app.compose.ErrorType
import logging.Logger
import java.util.concurrent.CancellationException

suspend fun SettingsComponent.exportLegacyData() {
    Logger.i { "Exporting Legacy Data" }
    try {
        legacyCollectionsExportUseCase.exportLegacyCollections()
        showMessage(
            ErrorType.SUCCESS,
            "Data Downloaded",
            "Check your downloads folder"
        )
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the coroutine is not swallowed by the general Exception
        // handler below.
        throw e
    } catch (e: Exception) {
        Logger.e(e) { "Failed to export legacy data" }
        showMessage(ErrorType.INFO, "Error", "Failed to export legacy data")
    }
}
