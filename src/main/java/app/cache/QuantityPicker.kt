/*
 * Selection option that pairs a product key with a chosen quantity.
 */
package app.cache

import app.collection3.ProductKey

data class QuantityPicker(
    val productKey: ProductKey,
    val quantity: Int
) : SelectionOption
