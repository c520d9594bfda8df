package app.collections4

import app.collection.importer.ImportMode
import app.navigation.FileImportDestination
import app.navigation.NavigationRouter2
import app.navigation.ScreenNavigator

/**
 * Opens file import in the mode built from text; needs NavigationRouter2.
 */
internal suspend fun ScreenNavigator.emitTextJob(text: String) {
    (this as NavigationRouter2).openDestination(FileImportDestination(ImportMode(text)))
}
