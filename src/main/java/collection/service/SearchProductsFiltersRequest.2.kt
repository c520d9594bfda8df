package collection.service

import kotlinx.serialization.Serializable

/**
 * Wraps the term filters so they are sent under a single term key.
 */
@Serializable
data class SearchProductsFiltersRequest(
    val term: SearchProductsTermFiltersRequest
)
