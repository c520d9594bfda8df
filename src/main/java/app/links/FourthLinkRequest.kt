package app.links

import app.navigation.ScreenNavigator
import app.navigation.WebViewDestination

/**
 * Opens the page in the web view overlay.
 */
suspend fun ScreenNavigator.fourthLinkRequest(owner: LinksComponent) {
    navigateOverlay(
        WebViewDestination(owner.links.termsOfUseUrl, null),
    )
}
