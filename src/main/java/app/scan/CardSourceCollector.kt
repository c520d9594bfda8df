/*
 * Builds a navigator lambda that, when run, opens the AddCollectionProduct screen for the given
 * mode.
 */
package app.scan

import app.navigation.AddCollectionProduct
import app.cache.AddProductsMode
import app.navigation.ScreenNavigator

internal fun navigateToLoadedCards(
    mode: AddProductsMode,
): suspend ScreenNavigator.() -> Unit = {
    openDestination(AddCollectionProduct(mode))
}
