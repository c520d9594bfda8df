/*
 * Navigation entry holding an AppInfoComponent, printed under the shortened HelpCenter name.
 */
package app.navigation

import appinfo.AppInfoComponent

data class HelpCenterRoute(
    val component: AppInfoComponent
) : NavigationBase() {
    override fun toString(): String = "HelpCenter(component=$component)"
}
