package collection.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Search products API result
 */
@Serializable
@SerialName("com.lannotec.lannotec.collection.service.SearchProductsResultResponse")
data class SearchProductsResultResponse(
    @SerialName("results")
    val products: List<SearchProductResponse> = emptyList(),
    val totalResults: Int = 0,
    val aggregations: SearchProductsAggregationsResponse? = null
)
