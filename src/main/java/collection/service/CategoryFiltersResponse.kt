package collection.service

import kotlinx.serialization.Serializable

/**
 * Each list falls back to empty when its key is missing.
 */
@Serializable
internal data class CategoryFiltersResponse(
    val variants: List<String> = emptyList(),
    val conditions: List<String> = emptyList(),
    val languages: List<String> = emptyList()
)
