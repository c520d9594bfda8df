/*
 * Opens a web view at the login URL taken from the settings component's links.
 */
package app.migration

import app.navigation.ScreenNavigator
import app.navigation.WebViewScreen
import app.webview.WebViewUrl

suspend fun ScreenNavigator.emailFlow(settings: SettingsComponent) {
    openDestination(WebViewScreen(WebViewUrl(settings.links.loginUrl)))
}
