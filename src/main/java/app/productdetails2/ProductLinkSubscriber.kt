/*
 * Opens the given URL in a web view screen through the navigator passed to invoke.
 */
package app.productdetails2

import app.navigation.ScreenNavigator
import app.navigation.WebViewScreen
import app.webview.WebViewUrl

class ProductLinkSubscriber(private val url: String) {
    suspend operator fun invoke(navigator: ScreenNavigator) {
        navigator.openDestination(WebViewScreen(url = WebViewUrl(url)))
    }
}
