/*
 * Navigation entry holding the app.createimport BaseViewModel, not the same-named app.scan type.
 */
package app.navigation

import app.createimport.BaseViewModel

data class ImportCollectionRoute(
    val component: BaseViewModel,
) : NavigationBase() {
    override fun toString(): String = "ImportCollection(component=$component)"
}
