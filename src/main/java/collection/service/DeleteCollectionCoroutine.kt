/*
 * Deletes one collection through the service's deleteList, logging any ordinary failure as a
 * warning instead of propagating it.
 */
package collection.service

import app.collection3.CollectionId
import kotlinx.coroutines.CancellationException
import logging.Logger

internal suspend fun WishlistService.deleteCollection(collectionId: CollectionId) =
  try {
    deleteList(collectionId)
  } catch (e: CancellationException) {
    // Cancellation is rethrown so a cancelled caller still stops.
    throw e
  } catch (e: Exception) {
    Logger.warning("Failed to delete collection with id: $collectionId", e)
  }
