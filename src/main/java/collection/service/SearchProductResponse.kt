/*
 * Serializable search result in which every field is optional and falls back to null when the
 * payload omits it.
 */
package collection.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchProductResponse(
    val productId: Double? = null,
    val productName: String? = null,
    val setName: String? = null,
    @SerialName("rarityName")
    val rarity: String? = null,
    val marketPrice: Double? = null,
    val customAttributes: CustomAttributesResponse? = null,
)
