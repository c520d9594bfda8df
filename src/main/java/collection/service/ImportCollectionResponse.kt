/*
 * Decodes the import reply, where the JSON key wishlistKey holds the collection id.
 */
package collection.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ImportCollectionResponse(
    @SerialName("wishlistKey")
    val collectionIdResponse: CollectionIdResponse
)
