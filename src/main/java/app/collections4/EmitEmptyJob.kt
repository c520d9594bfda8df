package app.collections4

import app.navigation.ScreenNavigator
import app.navigation.TextImportDestination
import app.importflow.ImportMode

/**
 * Opens text import with an empty source.
 */
internal suspend fun ScreenNavigator.emitEmptyJob() {
    openDestination(TextImportDestination(ImportMode.INSTANCE))
}
