/*
 * Navigation entry carrying the collection products view model as its component.
 */
package app.navigation

import app.collection2.ScopedViewModel

data class CollectionProducts(
    val component: ScopedViewModel,
) : NavigationBase()
