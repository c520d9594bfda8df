package app.scan

import app.navigation.ScreenNavigator
import app.webview.WebViewUrl
import app.navigation.WebViewScreen

/**
 * Opens links.scanningTipsUrl in a web view through [navigator].
 */
internal suspend fun ScanComponent.openWebView(navigator: ScreenNavigator) {
    navigator.openDestination(WebViewScreen(url = WebViewUrl(links.scanningTipsUrl)))
}
