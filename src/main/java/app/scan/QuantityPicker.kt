/*
 * Menu state for choosing a quantity for the given product key.
 */
package app.scan

import app.collection3.ProductKey

internal data class QuantityPicker(
    val productKey: ProductKey,
    val quantity: Int,
) : ProductMenuState
