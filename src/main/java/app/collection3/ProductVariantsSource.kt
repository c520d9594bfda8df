package app.collection3

/** The variants (printings, conditions, languages) a product comes in (ProductsRepository). */
interface ProductVariantsSource {
    /** The product's variants with the one [key]'s SKU selects, or null when they can't be loaded. */
    suspend fun loadProducts(key: ProductKey): ProductVariants?
}
