package app.home.tabs

import app.webview.ConfigHandler
import components.ErrorDialogs

internal data class ContentDestination(val component: ConfigHandler) : PageSource() {
    /**
     * Returns the held component itself each call, not a new object.
     */
    override fun createSource(): ErrorDialogs {
        return component
    }

    /**
     * Gives a shorter label than the default data-class string.
     */
    override fun toString(): String = "Content(component=$component)"
}
