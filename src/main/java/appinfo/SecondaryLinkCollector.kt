package appinfo

import app.navigation.NavigationRouter2
import app.navigation.ScreenNavigator
import app.navigation.WebViewScreen
import app.webview.WebViewUrl

class SecondaryLinkCollector(
    private val component: AppInfoComponent,
) {
    /**
     * Works like PrimaryLinkCollector but opens the help center URL.
     */
    suspend fun ScreenNavigator.openLink() {
        (this as NavigationRouter2).openDestination(
            WebViewScreen(WebViewUrl(component.links.helpCenterUrl))
        )
    }
}
