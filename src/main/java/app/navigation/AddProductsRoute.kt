package app.navigation

import app.cache.SavedStateViewModel

/**
 * Navigation entry for adding products (config AddCollectionProduct); equality compares the component.
 */
data class AddProductsRoute(
    val component: SavedStateViewModel,
) : NavigationBase()
