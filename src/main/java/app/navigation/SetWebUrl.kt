package app.navigation

import com.lannotec.lannotec.main.MainTab

/**
 * Loads a URL into the main tab webview for a specific tab.
 */
data class SetWebUrl(
    val tab: MainTab,
    val url: String,
) : NavigationIntent
