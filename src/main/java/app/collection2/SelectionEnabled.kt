/*
 * Holds the set of selected product keys, and toString prints it under the name Enabled.
 */
package app.collection2

import app.collection3.ProductKey

data class SelectionEnabled(val selectedProducts: Set<ProductKey>) : ProductsState {
    override fun toString(): String = "Enabled(selectedProducts=$selectedProducts)"
}
