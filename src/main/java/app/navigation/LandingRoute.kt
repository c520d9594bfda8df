/*
 * Navigation entry holding a LandingComponent, printed under the shortened Landing name.
 */
package app.navigation

import landing.LandingComponent

data class LandingRoute(
    val component: LandingComponent
) : NavigationBase() {
    override fun toString(): String = "Landing(component=$component)"
}
