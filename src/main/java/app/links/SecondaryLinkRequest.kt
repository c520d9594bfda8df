package app.links

import app.navigation.LinksRouter
import app.navigation.OverlayNavigator
import app.navigation.WebViewDestination

/**
 * Throws ClassCastException when the router does not also implement OverlayNavigator.
 */
suspend fun LinksRouter.secondaryLinkRequest(owner: LinksComponent) {
    (this as OverlayNavigator).navigateOverlay(
        config = WebViewDestination(owner.links.formUrl, null),
    )
}
