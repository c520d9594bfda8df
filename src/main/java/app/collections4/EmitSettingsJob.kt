package app.collections4

import app.navigation.ScreenNavigator
import app.navigation.WebViewScreen
import app.webview.WebViewUrl

/**
 * Opens the component's web URL in a web view.
 */
internal suspend fun ScreenNavigator.emitSettingsJob(comp: CollectionPickerComponent) {
    openDestination(WebViewScreen(WebViewUrl(comp.links.webUrl)))
}
