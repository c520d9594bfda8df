/*
 * Navigation entry carrying the view model used to create a collection.
 */
package app.navigation

import uistate.BaseStateViewModel

data class CreateCollection(
    val component: BaseStateViewModel,
) : NavigationBase()
