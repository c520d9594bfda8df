/*
 * Serializable listing summary whose total count and aggregations both decode as null when absent.
 */
package collection.service

import kotlinx.serialization.Serializable

@Serializable
data class ListingResultResponse(
    val totalResults: Int? = null,
    val aggregations: ListingAggregationsResponse? = null,
)
