/*
 * Suspend function object that, given a navigator, opens the picker component's first link in a
 * web view screen.
 */
package app.collections4

import app.navigation.ScreenNavigator
import app.navigation.WebViewScreen
import app.webview.WebViewUrl

class CollectionFlowAction2(val viewModel: CollectionPickerComponent) : suspend (ScreenNavigator) -> Unit {
    /**
     * Opens firstUrl in a web view.
     */
    override suspend fun invoke(navigator: ScreenNavigator) {
        navigator.openDestination(WebViewScreen(WebViewUrl(viewModel.links.firstUrl)))
    }
}
