package collection.service

import kotlinx.serialization.Serializable

/**
 * Aggregation count value
 */
@Serializable
data class AggregationItemResponse(
    val count: Double? = null
)
