/*
 * Swap key pairing a product key with a quantity; two keys are equal only when both values match.
 */
package app.productdetails2

import app.collection3.ProductKey

data class QuantityPicker(val productKey: ProductKey, val quantity: Int) : SwapKey
