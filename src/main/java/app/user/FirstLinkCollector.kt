package app.user

import app.navigation.NavigationRouter2
import app.navigation.ScreenNavigator
import app.navigation.WebViewScreen
import app.webview.WebViewUrl

class FirstLinkCollector(
    private val component: UserComponent,
) : CollectionEntry1 {
    /**
     * Opens the product catalog link in a web view. The cast throws ClassCastException if the
     * navigator is any ScreenNavigator other than NavigationRouter2.
     */
    override suspend fun collect(navigator: ScreenNavigator) {
        val url = component.links.productCatalogUrl
        (navigator as NavigationRouter2).openDestination(WebViewScreen(url = WebViewUrl(url = url)))
    }
}
