/*
 * Navigation entry holding a LinksComponent, printed under the shortened Legal name.
 */
package app.navigation

import app.links.LinksComponent

data class LegalRoute(
    val component: LinksComponent
) : NavigationBase() {
    override fun toString(): String = "Legal(component=$component)"
}
