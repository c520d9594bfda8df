/*
 * Navigation entry carrying the debug menu model as its component.
 */
package app.navigation

import app.debug.DebugMenuModel

data class DebugMenu(
    val component: DebugMenuModel,
) : NavigationBase()
