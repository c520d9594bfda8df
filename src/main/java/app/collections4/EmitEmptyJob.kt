package app.collections4

import app.navigation.NavigationRouter2
import app.navigation.ScreenNavigator
import app.navigation.TextImportDestination
import app.importflow.ImportMode

/**
 * Opens text import with an empty source; the receiver must be NavigationRouter2.
 */
internal suspend fun ScreenNavigator.emitEmptyJob() {
    (this as NavigationRouter2).openDestination(TextImportDestination(ImportMode.INSTANCE))
}
