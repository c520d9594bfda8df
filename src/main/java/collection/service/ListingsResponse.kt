package collection.service

import kotlinx.serialization.Serializable

@Serializable
data class ListingsResponse(
    val results: List<CategoryItem> = emptyList()
)
