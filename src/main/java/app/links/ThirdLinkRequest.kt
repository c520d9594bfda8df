package app.links

import app.navigation.LinksRouter
import app.navigation.OverlayNavigator
import app.navigation.WebViewDestination

/**
 * Relies on this router being an OverlayNavigator; otherwise the cast throws.
 */
suspend fun LinksRouter.thirdLinkRequest(owner: LinksComponent) {
    (this as OverlayNavigator).navigateOverlay(
        config = WebViewDestination(owner.links.privacyPolicyUrl, null),
    )
}
