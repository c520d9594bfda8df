package collection.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each list falls back to empty when its key is missing.
 * Every field has a default, so an empty JSON object decodes to three empty lists.
 */
@Serializable
@SerialName("com.lannotec.lannotec.collection.service.CategoryFiltersResponse")
data class CategoryFiltersResponse(
    @SerialName("variants")
    val variants: List<String> = emptyList(),
    @SerialName("conditions")
    val conditions: List<String> = emptyList(),
    @SerialName("languages")
    val languages: List<LanguageResponse> = emptyList()
)
