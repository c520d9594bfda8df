/*
 * A navigator step that needs no settings, because its destination is one fixed object.
 */
package app.migration

import app.navigation.LegalDestination
import app.navigation.ScreenNavigator

suspend fun ScreenNavigator.migrationStep() {
    // Open Legal screen
    openDestination(LegalDestination.INSTANCE)
}
