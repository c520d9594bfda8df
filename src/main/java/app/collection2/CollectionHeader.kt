/*
 * Immutable summary of one collection, where the description and total market price may be null.
 */
package app.collection2

import app.collection3.CollectionId

data class CollectionHeader(
  val collectionId: CollectionId,
  val name: String,
  val description: String?,
  val count: Int,
  val totalMarketPrice: Double?
)
