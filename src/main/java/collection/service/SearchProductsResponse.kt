/*
 * Decodes a product search reply into its list of results.
 */
package collection.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing results key yields an empty list, not null.
 */
@Serializable
@SerialName("com.lannotec.lannotec.collection.service.SearchProductsResponse")
internal data class SearchProductsResponse(
    val results: List<SearchProductsResultResponse> = listOf()
)
