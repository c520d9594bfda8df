/*
 * Navigation item whose presentation is its wrapped ConfigHandler, with an optional title.
 */
package app.navigation

import app.webview.ConfigHandler
import dialogs.ErrorDialogs

public data class WebViewModal(
    val component: ConfigHandler,
    val title: String?,
) : NavigationItem() {
    override fun toPresentation(): ErrorDialogs = component
}
