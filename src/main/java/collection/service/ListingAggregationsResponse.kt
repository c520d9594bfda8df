package collection.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Aggregations of one listings result; a missing items key decodes to an empty list.
 */
@Serializable
@SerialName("com.lannotec.lannotec.collection.service.ListingAggregationsResponse")
data class ListingAggregationsResponse(
    val items: List<AggregationItemResponse> = emptyList(),
)
