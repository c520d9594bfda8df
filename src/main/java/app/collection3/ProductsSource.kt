package app.collection3

import collection.service.CollectionEntryId
import game.category.GameCategory
import kotlinx.coroutines.flow.Flow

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
}
