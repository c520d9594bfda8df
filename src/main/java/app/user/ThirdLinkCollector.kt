package app.user

import app.navigation.ScreenNavigator
import app.navigation.WebViewScreen
import app.webview.WebViewUrl

class ThirdLinkCollector(
    private val component: UserComponent,
) : CollectionEntry1 {
    /**
     * Opens the seller orders link.
     */
    override suspend fun collect(navigator: ScreenNavigator) {
        val url = component.links.sellerOrdersUrl
        navigator.openDestination(WebViewScreen(url = WebViewUrl(url = url)))
    }
}
