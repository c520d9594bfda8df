/*
 * Deletes every given collection concurrently, one async task per id on the service's
 * ioDispatcher, and suspends until all finish.
 */
package collection.service

import app.collection3.CollectionId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend inline fun CoroutineScope.deleteCollections(
  collectionIds: Set<CollectionId>,
  service: WishlistService,
) {
  // Ordinary per-id failures are logged inside deleteCollection, so they don't fail awaitAll.
  collectionIds.map { collectionId ->
      async(service.ioDispatcher) {
          service.deleteCollection(collectionId)
      }
  }.awaitAll()
}
