/*
 * A ProductMenuState case holding the menu data for one product item.
 */
package app.scan

import app.collection5.ProductItemMenuData

internal data class ProductOptions(
    val productMenuData: ProductItemMenuData,
) : ProductMenuState
