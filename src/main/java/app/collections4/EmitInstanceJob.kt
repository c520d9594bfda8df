package app.collections4

import app.navigation.ImportCollectionDestination
import app.navigation.NavigationRouter2
import app.navigation.ScreenNavigator

/**
 * Opens the collection import screen; the receiver must be a NavigationRouter2.
 */
internal suspend fun ScreenNavigator.emitInstanceJob() {
    (this as NavigationRouter2).openDestination(ImportCollectionDestination.INSTANCE)
}
