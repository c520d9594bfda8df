package app.links

import app.navigation.NavigationRouter2
import app.navigation.ScreenNavigator
import app.navigation.WebViewDestination

/**
 * Opens the page in the web view overlay; the cast throws ClassCastException unless this navigator is the
 * NavigationRouter2, which holds the overlay navigation.
 */
suspend fun ScreenNavigator.secondaryLinkRequest(owner: LinksComponent) {
    (this as NavigationRouter2).navigateOverlay(
        WebViewDestination(owner.links.formUrl, null),
    )
}
