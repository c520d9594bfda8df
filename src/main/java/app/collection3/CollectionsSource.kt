package app.collection3

import collection.service.CollectionCategory
import game.category.GameCategory
import kotlinx.coroutines.flow.Flow

/**
 * The user's product collections (lists and decks), served from one cache that every screen shares.
 * Each change is sent to the server and followed by a refresh of the cache.
 */
interface CollectionsSource {
    /** The cached collections, null while nothing is loaded; loading starts on the first collector. */
    fun getCollections(): Flow<List<Collection2>?>

    /** The loaded collections (title, count, value); waits for the first load. */
    fun getCollectionsSummary(): Flow<List<Collection2>>

    /** The collection with [id], null when the loaded collections don't hold it. */
    fun getCollection(id: CollectionId): Flow<Collection2?>

    /** Loads the collections again; a failure is rethrown. Does nothing while nobody collects them. */
    suspend fun refreshCollections()

    /** Creates an empty collection (a list unless [category] says DECK) for the signed-in user. */
    suspend fun createCollection(title: String, description: String?, category: CollectionCategory = CollectionCategory.LIST): ListId

    /** Imports [text] (list or CSV) as a new collection titled [title]. */
    suspend fun importCollection(title: String, text: String?, description: String?, category: GameCategory, ignoreErrors: Boolean): ListId

    suspend fun updateCollection(id: CollectionId, name: String, description: String?)

    suspend fun removeItem(id: CollectionId)

    suspend fun deleteCollections(ids: Set<CollectionId>)

    suspend fun duplicateCollection(id: CollectionId, name: String)

    suspend fun exportToSeller(id: CollectionId)
}
