package app.scan

import app.navigation.NavigationRouter2
import app.navigation.ScreenNavigator
import app.navigation.WebViewScreen
import app.webview.WebViewUrl

/**
 * Opens the link carried by [owner] in a web view screen through the given navigator.
 */
class CollectSuspendLambda(private val owner: ScanListComponent) : suspend (ScreenNavigator) -> Unit {
    /**
     * Any navigator that is not a NavigationRouter2 throws ClassCastException here.
     */
    override suspend operator fun invoke(navigator: ScreenNavigator) {
        (navigator as NavigationRouter2).openDestination(WebViewScreen(WebViewUrl(url = owner.links.url)))
    }
}
