/*
 * Wraps a PageSection as a page source whose createSource returns that same component; toString
 * labels it Sell.
 */
package app.home.tabs

import app.user.PageSection
import app.navigation.DelegatingComponentContext

internal data class SellDestination(val component: PageSection) : PageSource() {
    override fun createSource(): DelegatingComponentContext {
        return component
    }

    override fun toString(): String = "Sell(component=$component)"
}
