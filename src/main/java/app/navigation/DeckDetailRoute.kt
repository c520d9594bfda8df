/*
 * Navigation entry holding one deck component, printed under a shortened name.
 */
package app.navigation

import deck.DeckSuspendBase

data class DeckDetailRoute(
    val component: DeckSuspendBase
) : NavigationBase() {
    override fun toString(): String = "DeckDetail(component=$component)"
}
