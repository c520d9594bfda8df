package app.navigation

import app.webview.ConfigHandler

/**
 * WebView Screen
 */

data class WebView(
	val component: ConfigHandler
) : NavigationBase()
