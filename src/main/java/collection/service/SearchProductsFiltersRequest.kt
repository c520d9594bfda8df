package collection.service

import kotlinx.serialization.Serializable

/**
 * Wraps the term filters, which are the only filters this request carries.
 */
@Serializable
data class SearchProductsFiltersRequest(
  val term: SearchProductsTermFiltersRequest,
)
