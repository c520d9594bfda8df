/*
 * Opens the help center destination, one fixed object that needs no settings.
 */
package app.migration

import app.navigation.HelpCenterDestination
import app.navigation.ScreenNavigator

suspend fun ScreenNavigator.templateFlow() {
    openDestination(HelpCenterDestination.INSTANCE)
}
