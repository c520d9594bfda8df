/*
 * Pairs a count with a list of price history items; both keys are required because neither has a
 * default.
 */
package collection.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lannotec.lannotec.collection.service.PriceHistoryResponse")
data class PriceHistoryResponse(
    @SerialName("count")
    val count: Int,
    @SerialName("result")
    val result: List<PriceHistoryResultItem>,
)
