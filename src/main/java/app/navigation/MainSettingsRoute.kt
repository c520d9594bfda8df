/*
 * Navigation entry holding a ScreenViewModel, printed under the shortened MainSettings name.
 */
package app.navigation

import app.onboarding.ScreenViewModel

data class MainSettingsRoute(
    val component: ScreenViewModel
) : NavigationBase() {
    override fun toString(): String = "MainSettings(component=$component)"
}
