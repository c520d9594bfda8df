package app.navigation

import app.webview.ConfigHandler

public data class WebViewModal(
    val component: ConfigHandler,
    val title: String?,
) : NavigationItem() {
    /**
     * The wrapped component is returned directly as its own presentation.
     */
    override fun toPresentation(): DelegatingComponentContext = component
}
