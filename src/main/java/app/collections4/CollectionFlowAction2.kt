package app.collections4

import app.navigation.NavigationRouter2
import app.navigation.ScreenNavigator
import app.navigation.WebViewScreen
import app.webview.WebViewUrl

class CollectionFlowAction2(val viewModel: CollectionPickerComponent) : suspend (ScreenNavigator) -> Unit {
    /**
     * Opens firstUrl in a web view; the cast throws unless navigator is NavigationRouter2.
     */
    override suspend fun invoke(navigator: ScreenNavigator) {
        (navigator as NavigationRouter2).navigate(WebViewScreen(WebViewUrl(viewModel.links.firstUrl)))
    }
}
