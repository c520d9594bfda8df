package collection.service

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * aggregations and filters have no default, so every request must supply them.
 * from and size are always encoded, even when left at their defaults.
 */
@Serializable
data class ListingsRequest(
  val aggregations: List<String>,
  val filters: ListingFilters,
  @Required val from: Int = 0,
  @Required val size: Int = 1,
)
