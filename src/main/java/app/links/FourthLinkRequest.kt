package app.links

import app.navigation.LinksRouter
import app.navigation.OverlayNavigator
import app.navigation.WebViewDestination

/**
 * The cast fails with ClassCastException unless the router is an OverlayNavigator.
 */
suspend fun LinksRouter.fourthLinkRequest(owner: LinksComponent) {
    (this as OverlayNavigator).navigateOverlay(
        config = WebViewDestination(owner.links.termsOfUseUrl, null),
    )
}
