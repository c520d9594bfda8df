/*
 * Navigation entry holding a tabs adapter component, printed under the shortened Main name.
 */
package app.navigation

import app.home.tabs.TabsAdapterBase

data class MainRoute(
    val component: TabsAdapterBase
) : NavigationBase() {
    override fun toString(): String = "Main(component=$component)"
}
