package app.navigation

import app.links.BaseComponent

data class LegalRoute(
    val component: BaseComponent
) : NavigationBase() {
    /**
     * Prints "Legal", without the Route suffix a generated toString would show.
     */
    override fun toString(): String = "Legal(component=$component)"
}
