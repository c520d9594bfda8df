/*
 * Opens the set overlay by sending a SetOverlay with the stored id and SearchOverlaySource to the
 * navigator.
 */
package app.product

import app.navigation.OverlayNavigator
import app.navigation.SetOverlay

internal class PageLoadCollector(
    private val id: Long,
) {
    suspend fun collect(
        navigation: OverlayNavigator,
    ) {
        navigation.navigateOverlay(SetOverlay(id, SearchOverlaySource))
    }
}
