/*
 * Serializable title and description for a collection, with isDefaultList false unless given.
 */
package collection.service

import kotlinx.serialization.Serializable

@Serializable
data class UpdateCollectionRequest(
    val title: String,
    val description: String,
    val isDefaultList: Boolean = false
)
