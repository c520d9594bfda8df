/*
 * Keeps selected product lists in memory for this instance only, each one under a new random UUID
 * key.
 */
package app.collection3

import java.util.UUID

class SelectionStore : SelectedProductsSource {
    private val selections = mutableMapOf<ProductsListKey, List<ProductKey>>()

    /**
     * Unknown keys give null.
     */
    override fun getSelection(key: ProductsListKey): List<ProductKey>? = selections[key]

    override fun saveSelection(selectedProducts: List<ProductKey>): ProductsListKey {
        // Each save makes a new key, so saving the same list twice stores two entries.
        val newKey = UUID.randomUUID().toString()
        selections[ProductsListKey(newKey)] = selectedProducts
        return ProductsListKey(newKey)
    }

}
