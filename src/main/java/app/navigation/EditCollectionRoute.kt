/*
 * Navigation entry holding a BaseAction component, printed as EditCollection without the Route
 * suffix.
 */
package app.navigation

import app.collection.BaseAction

data class EditCollectionRoute(
    val component: BaseAction,
) : NavigationBase() {
    override fun toString(): String = "EditCollection(component=$component)"
}
