package collection.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Optional card details
 */
@Serializable
@SerialName("com.lannotec.lannotec.collection.service.FormattedAttributesResponse")
data class FormattedAttributesResponse(
    @SerialName("Rarity") val rarity: String? = null,
    @SerialName("P / T") val powerAndToughness: String? = null,
    @SerialName("Artist") val artist: String? = null
)
