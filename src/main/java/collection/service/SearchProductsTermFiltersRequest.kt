package collection.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wire names differ from the Kotlin property names, so keep every SerialName.
 * Decoding requires gameCategoryName and setNames; a missing productTypes becomes an empty list.
 */
@Serializable
@SerialName("com.lannotec.lannotec.collection.service.SearchProductsTermFiltersRequest")
data class SearchProductsTermFiltersRequest(
    @SerialName("productLineName")
    val gameCategoryName: List<String>,
    @SerialName("setName")
    val setNames: List<String>,
    @SerialName("productTypeName")
    val productTypes: List<String> = emptyList(),
)
