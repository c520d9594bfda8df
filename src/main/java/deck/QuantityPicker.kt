/*
 * Sheet state for choosing a product's quantity, seeded with its current value.
 */
package deck

import app.collection3.ProductKey

data class QuantityPicker(
    val productKey: ProductKey,
    val quantity: Int
) : DeckState
