/*
 * Wraps a ConfigHandler as a page source whose createSource returns that same component; toString
 * labels it Content.
 */
package app.home.tabs

import app.webview.ConfigHandler
import app.navigation.DelegatingComponentContext

internal data class ContentDestination(val component: ConfigHandler) : PageSource() {
    override fun createSource(): DelegatingComponentContext {
        return component
    }

    override fun toString(): String = "Content(component=$component)"
}
