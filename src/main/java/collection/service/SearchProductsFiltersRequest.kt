package collection.service

import kotlinx.serialization.Serializable

/**
 * Wraps the term filters, which are the only filters this request carries.
 * Wraps the term filters so they are sent under a single term key.
 */
@Serializable
data class SearchProductsFiltersRequest(
  val term: SearchProductsTermFiltersRequest,
)
