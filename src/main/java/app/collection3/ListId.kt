package app.collection3

import kotlinx.serialization.Serializable

/**
 * Serializable id type whose value is the raw string id.
 */
@Serializable
data class ListId(override val value: String) : CollectionId
