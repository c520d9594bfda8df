/*
 * Sends the component's sellerLoginUrl, wrapped as a web view screen, to the given navigator;
 * UserComponent creates one on each seller login click.
 */
package app.user

import app.navigation.ScreenNavigator
import app.navigation.WebViewScreen
import app.webview.WebViewUrl

class SecondLinkCollector(
    private val component: UserComponent,
) : CollectionEntry1 {
    /**
     * Opens the seller login link.
     */
    override suspend fun collect(navigator: ScreenNavigator) {
        val url = component.links.sellerLoginUrl
        navigator.openDestination(WebViewScreen(url = WebViewUrl(url = url)))
    }
}
