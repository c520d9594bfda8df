/*
 * Sends the component's sellingIntroUrl, wrapped as a web view screen, to the given navigator;
 * UserComponent creates one on each selling intro click.
 */
package app.user

import app.navigation.ScreenNavigator
import app.navigation.WebViewScreen
import app.webview.WebViewUrl

class FifthLinkCollector(
    private val component: UserComponent,
) : CollectionEntry1 {
    /**
     * Opens the selling intro link.
     */
    override suspend fun collect(navigator: ScreenNavigator) {
        val url = component.links.sellingIntroUrl
        navigator.openDestination(WebViewScreen(url = WebViewUrl(url = url)))
    }
}
