package app.collection4

import app.collection3.CollectionId
import app.collection3.CollectionProduct
import kotlinx.coroutines.flow.Flow

/** A collection's products with their set codes filled in (CollectionRepositoryImpl implements). */
interface CollectionRepository {
    fun observeCollection(collectionId: CollectionId): Flow<List<CollectionProduct>>
}
