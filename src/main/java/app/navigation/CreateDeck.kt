/*
 * Navigation entry carrying the view model used to create a deck.
 */
package app.navigation

import app.collections.deckcreate.ViewModelBase

data class CreateDeck(
    val component: ViewModelBase,
) : NavigationBase()
