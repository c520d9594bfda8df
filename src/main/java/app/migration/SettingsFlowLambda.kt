/*
 * Reaches one fixed destination object, so it needs no SettingsComponent argument.
 */
package app.migration

import app.navigation.MainSettingsDestination
import app.navigation.ScreenNavigator

suspend fun ScreenNavigator.settingsFlow() {
    // Open Settings screen
    openDestination(MainSettingsDestination.INSTANCE)
}
