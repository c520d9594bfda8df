package app.scan

import app.navigation.ScreenNavigator
import app.navigation.WebViewScreen
import app.webview.WebViewUrl

/**
 * Opens the link carried by [owner] in a web view screen through the given navigator.
 */
class CollectSuspendLambda(private val owner: ScanListComponent) : suspend (ScreenNavigator) -> Unit {
    override suspend operator fun invoke(navigator: ScreenNavigator) {
        navigator.openDestination(WebViewScreen(WebViewUrl(url = owner.links.url)))
    }
}
