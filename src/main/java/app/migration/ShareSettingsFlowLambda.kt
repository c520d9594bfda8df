/*
 * Opens a web view at the new-request URL taken from the settings component's links.
 */
package app.migration

import app.navigation.ScreenNavigator
import app.navigation.WebViewScreen
import app.webview.WebViewUrl

suspend fun ScreenNavigator.shareSettingsFlow(settings: SettingsComponent) {
    openDestination(WebViewScreen(WebViewUrl(settings.links.newRequestUrl)))
}
