package collection.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding requires gameCategoryName and setNames; a missing productTypes becomes an empty list.
 */
@Serializable
@SerialName("com.lannotec.lannotec.collection.service.SearchProductsTermFiltersRequest")
data class SearchProductsTermFiltersRequest(
    @SerialName("gameCategoryName")
    val gameCategoryName: List<String>,
    @SerialName("setNames")
    val setNames: List<String>,
    @SerialName("productTypes")
    val productTypes: List<String> = emptyList(),
)
