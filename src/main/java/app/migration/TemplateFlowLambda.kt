package app.migration

import app.navigation.HelpCenterDestination
import app.navigation.NavigationRouter2
import app.navigation.ScreenNavigator

suspend fun ScreenNavigator.templateFlow() {
    // Opens HelpCenterDestination directly, not a web view URL.
    (this as NavigationRouter2).openDestination(HelpCenterDestination.INSTANCE)
}
