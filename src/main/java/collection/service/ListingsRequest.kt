package collection.service

import kotlinx.serialization.Serializable

/**
 * No field has a default, so every request must supply all four values.
 */
@Serializable
data class ListingsRequest(
  val aggregations: List<String>,
  val filters: ListingFilters,
  val from: Int,
  val size: Int,
)
