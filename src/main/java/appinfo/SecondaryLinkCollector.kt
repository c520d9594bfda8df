/*
 * Opens the component's helpCenterUrl in a web view screen; openLink is a ScreenNavigator
 * extension, so callers invoke it inside with(collector).
 */
package appinfo

import app.navigation.ScreenNavigator
import app.navigation.WebViewScreen
import app.webview.WebViewUrl

class SecondaryLinkCollector(
    private val component: AppInfoComponent,
) {
    suspend fun ScreenNavigator.openLink() {
        openDestination(
            WebViewScreen(WebViewUrl(component.links.helpCenterUrl))
        )
    }
}
