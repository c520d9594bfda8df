package app.collection3

/**
 * Keeps product selections for a moment under a generated key, so one screen can hand them to the
 * next by key.
 */
interface SelectedProductsSource {
    fun getSelection(key: ProductsListKey): List<ProductKey>?

    fun saveSelection(selectedProducts: List<ProductKey>): ProductsListKey
}
