package collection.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Aggregation count value
 *
 * count is decoded as a Double, and is null when the key is missing.
 */
@Serializable
@SerialName("com.lannotec.lannotec.collection.service.AggregationItemResponse")
data class AggregationItemResponse(
    val count: Double? = null,
)
