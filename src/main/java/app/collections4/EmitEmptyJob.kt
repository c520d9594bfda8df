package app.collections4

import app.navigation.NavigationRouter2
import app.navigation.ScreenNavigator
import app.navigation.TextImportDestination
import importing.EmptyImportSource

/**
 * Opens text import with an empty source; the receiver must be NavigationRouter2.
 */
internal suspend fun ScreenNavigator.emitEmptyJob() {
    (this as NavigationRouter2).openDestination(TextImportDestination(EmptyImportSource))
}
