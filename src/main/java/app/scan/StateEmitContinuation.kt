package app.scan

import app.navigation.NavigationRouter2
import app.navigation.ScreenNavigator
import app.webview.WebViewUrl
import app.navigation.WebViewScreen

/**
 * Throws ClassCastException unless navigator is a NavigationRouter2; opens links.url.
 */
internal suspend fun ScanComponent.openWebView(navigator: ScreenNavigator) {
    (navigator as NavigationRouter2).openDestination(WebViewScreen(url = WebViewUrl(links.url)))
}
