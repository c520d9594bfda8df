package app.collections4

import app.navigation.NavigationRouter2
import app.navigation.ScreenNavigator
import app.navigation.WebViewScreen
import app.webview.WebViewUrl

/**
 * Opens the component's web URL in a web view; needs NavigationRouter2.
 */
internal suspend fun ScreenNavigator.emitSettingsJob(comp: CollectionPickerComponent) {
    (this as NavigationRouter2).openDestination(WebViewScreen(WebViewUrl(comp.links.webUrl)))
}
