package app.collections4

import app.collection.importer.ImportMode
import app.navigation.FileImportDestination
import app.navigation.ScreenNavigator

/**
 * Opens file import in the mode built from text.
 */
internal suspend fun ScreenNavigator.emitTextJob(text: String) {
    openDestination(FileImportDestination(ImportMode(text)))
}
