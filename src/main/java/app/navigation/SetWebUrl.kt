package app.navigation

import app.home.tabs.ScreenConfig

/**
 * Loads a URL into the main tab webview for a specific tab.
 */
data class SetWebUrl(
    val tab: ScreenConfig,
    val url: String,
) : NavigationIntent
