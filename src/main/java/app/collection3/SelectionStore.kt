package app.collection3

import java.util.UUID

class SelectionStore : SelectionHolder {
    private val selections = mutableMapOf<ProductsListKey, ResultList<Product>>()

    override fun getSelection(key: String): ResultList<Product>? = selections[ProductsListKey(key)]

    override fun saveSelection(selectedProducts: ResultList<Product>): String {
        // Each save gets a fresh random key, so earlier selections stay retrievable.
        val newKey = UUID.randomUUID().toString()
        selections[ProductsListKey(newKey)] = selectedProducts
        return newKey
    }

}
