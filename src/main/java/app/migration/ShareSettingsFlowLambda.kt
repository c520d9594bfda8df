package app.migration

import app.navigation.NavigationRouter2
import app.navigation.ScreenNavigator
import app.navigation.WebViewScreen
import app.webview.WebViewUrl

suspend fun ScreenNavigator.shareSettingsFlow(settings: SettingsComponent) {
    // Opens settings.links.newRequestUrl inside a web view screen.
    (this as NavigationRouter2).openDestination(WebViewScreen(WebViewUrl(settings.links.newRequestUrl)))
}
