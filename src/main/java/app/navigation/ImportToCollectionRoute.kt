/*
 * Navigation entry holding a BaseSessionHolder component, printed as ImportToCollection without
 * the suffix.
 */
package app.navigation

import app.gamecategory.BaseSessionHolder

data class ImportToCollectionRoute(
    val component: BaseSessionHolder,
) : NavigationBase() {
    override fun toString(): String = "ImportToCollection(component=$component)"
}
