package app.migration

import app.navigation.LegalDestination
import app.navigation.NavigationRouter2
import app.navigation.ScreenNavigator

/**
 * Sends the navigator to LegalDestination and needs no SettingsComponent.
 */
suspend fun ScreenNavigator.migrationStep() {
    // Open Legal screen
    (this as NavigationRouter2).openDestination(LegalDestination.INSTANCE)
}
