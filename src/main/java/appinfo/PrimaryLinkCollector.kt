package appinfo

import app.navigation.NavigationRouter2
import app.navigation.ScreenNavigator
import app.navigation.WebViewScreen
import app.webview.WebViewUrl

class PrimaryLinkCollector(
    private val component: AppInfoComponent,
) {
    /**
     * Opens the support request URL in a web view on the caller's navigator.
     */
    suspend fun ScreenNavigator.openLink() {
        (this as NavigationRouter2).openDestination(
            WebViewScreen(WebViewUrl(component.links.supportRequestUrl))
        )
    }
}
