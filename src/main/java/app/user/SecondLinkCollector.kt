package app.user

import app.navigation.NavigationRouter2
import app.navigation.ScreenNavigator
import app.navigation.WebViewScreen
import app.webview.WebViewUrl

class SecondLinkCollector(
    private val component: UserComponent,
) : CollectionEntry1 {
    /**
     * Opens the seller login link. The navigator must be a NavigationRouter2, or the cast throws.
     */
    override suspend fun collect(navigator: ScreenNavigator) {
        val url = component.links.sellerLoginUrl
        (navigator as NavigationRouter2).openDestination(WebViewScreen(url = WebViewUrl(url = url)))
    }
}
