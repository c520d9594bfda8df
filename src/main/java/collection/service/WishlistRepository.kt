/*
 * Declares the suspend wishlist calls: create, fetch all, update, duplicate, delete one or a set,
 * and export one to the seller. Koin binds WishlistService to it as a single.
 */
package collection.service

import app.collection3.CollectionId

/**
 * The wishlist endpoints the collections repository calls (WishlistService implements).
 */
interface WishlistRepository {
    suspend fun createList(createRequest: CreateCollectionRequest?): CollectionIdResponse

    suspend fun deleteList(id: CollectionId)

    suspend fun getLists(): CollectionsResponse

    suspend fun deleteLists(ids: Set<CollectionId>)

    suspend fun updateList(id: CollectionId, request: UpdateCollectionRequest)

    suspend fun duplicateList(id: CollectionId, name: String)

    suspend fun exportListToSeller(id: CollectionId)
}
