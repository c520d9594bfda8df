package app.links

import app.navigation.LinksRouter
import app.navigation.OverlayNavigator
import app.navigation.WebViewDestination

/**
 * The cast throws ClassCastException if this router is not also an OverlayNavigator.
 */
suspend fun LinksRouter.primaryLinkRequest(owner: LinksComponent) {
    (this as OverlayNavigator).navigateOverlay(
        config = WebViewDestination(owner.links.buylistSetupUrl, null),
    )
}
