package app.collection3

import collection.service.CollectionEntryId
import game.category.GameCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * The products (entries) of each collection, loaded per collection and kept in a cache that the
 * changes below update (WishlistRepository implements it).
 */
interface ProductsSource {
    fun observeItems(collectionId: CollectionId): Flow<List<CollectionProduct>>

    suspend fun syncCollection(collectionId: CollectionId, item: QuantifiedProduct)

    suspend fun uploadItems(collectionId: CollectionId, items: List<QuantifiedProduct>, ignoreErrors: Boolean)

    suspend fun moveItems(source: CollectionId, target: CollectionId, items: ArrayList<QuantifiedProduct>)

    suspend fun copyItems(source: CollectionId, target: CollectionId, items: ArrayList<QuantifiedProduct>)

    suspend fun refreshItems(collectionId: CollectionId)

    suspend fun removeItem(collectionId: CollectionId, id: Long)

    suspend fun removeItems(collectionId: CollectionId, ids: List<CollectionEntryId>)

    suspend fun addItem(collectionId: CollectionId, name: String?, category: GameCategory, ignoreErrors: Boolean)

    suspend fun updateItemQuantity(collectionId: CollectionId, id: Long, newQty: Int)

    suspend fun deleteItem(collectionId: CollectionId, id: Long, item: QuantifiedProduct)

    fun storeItems(collectionId: CollectionId, items: List<CollectionProduct>)

    /**
     * Adds [products] through the bulk add (uploadItems, which then reloads the items). With
     * [mergeWithExistingItems], a product already in the collection (same SKU, or same product
     * when no SKU is given) gets its quantity added to that entry instead.
     */
    suspend fun addProducts(collectionId: CollectionId, products: List<QuantifiedProduct>, mergeWithExistingItems: Boolean) {
        var toAdd = products
        if (mergeWithExistingItems) {
            val existing = observeItems(collectionId).first()
            toAdd = products.filter { product ->
                val entry = existing.firstOrNull {
                    if (product.sku != null) it.sku == product.sku else it.id == product.productId
                } ?: return@filter true
                updateItemQuantity(collectionId, entry.collectionEntryId.value, entry.quantity + product.quantity)
                false
            }
        }
        uploadItems(collectionId, toAdd, true)
    }
}
