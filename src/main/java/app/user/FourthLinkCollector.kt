/*
 * Sends the component's sellerDashboardUrl, wrapped as a web view screen, to the given navigator;
 * UserComponent creates one on each seller dashboard click.
 */
package app.user

import app.navigation.ScreenNavigator
import app.navigation.WebViewScreen
import app.webview.WebViewUrl

class FourthLinkCollector(
    private val component: UserComponent,
) : CollectionEntry1 {
    /**
     * Opens the seller dashboard link.
     */
    override suspend fun collect(navigator: ScreenNavigator) {
        val url = component.links.sellerDashboardUrl
        navigator.openDestination(WebViewScreen(url = WebViewUrl(url = url)))
    }
}
