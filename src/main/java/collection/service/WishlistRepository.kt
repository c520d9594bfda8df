package collection.service

import app.collection3.CollectionId

/**
 * The wishlist endpoints the collections repository calls (WishlistService implements).
 */
interface WishlistRepository {
    suspend fun createList(createRequest: CreateCollectionRequest?): CollectionIdResponse

    suspend fun deleteList(id: CollectionId)

    suspend fun getLists(): CollectionsResponse
}
