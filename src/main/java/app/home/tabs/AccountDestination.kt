/*
 * Wraps an AccountState as a page source whose createSource hands back that same component,
 * unchanged.
 */
package app.home.tabs

import app.migration.AccountState
import app.navigation.DelegatingComponentContext

internal data class AccountDestination(val component: AccountState) : PageSource() {
    override fun createSource(): DelegatingComponentContext {
        return component
    }

    override fun toString(): String = "Account(component=$component)"
}
