package app.user

import app.navigation.ScreenNavigator
import app.navigation.WebViewScreen
import app.webview.WebViewUrl

class FirstLinkCollector(
    private val component: UserComponent,
) : CollectionEntry1 {
    /**
     * Opens the product catalog link in a web view.
     */
    override suspend fun collect(navigator: ScreenNavigator) {
        val url = component.links.productCatalogUrl
        navigator.openDestination(WebViewScreen(url = WebViewUrl(url = url)))
    }
}
