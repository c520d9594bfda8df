package collection.service

import game.category.GameCategory

/**
 * Imports a text list as a new collection (WishlistImportService implements).
 */
interface WishlistImportApi {
    suspend fun importCollection(
        title: String,
        body: String?,
        description: String,
        category: GameCategory,
        collectionCategory: CollectionCategory,
        ignoreErrors: Boolean
    ): CollectionIdResponse
}
