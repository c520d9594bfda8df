/*
 * Serializable wrapper for the collections list, which decodes as empty when the field is absent.
 */
package collection.service

import kotlinx.serialization.Serializable

@Serializable
data class CollectionsResponse(
    val lists: List<CollectionResponse> = emptyList(),
)
