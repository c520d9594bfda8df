/*
 * Navigation helper that passes the shared INSTANCE import destination straight to the navigator.
 */
package app.collections4

import app.navigation.ImportCollectionDestination
import app.navigation.ScreenNavigator

/**
 * Opens the collection import screen.
 */
internal suspend fun ScreenNavigator.emitInstanceJob() {
    openDestination(ImportCollectionDestination.INSTANCE)
}
