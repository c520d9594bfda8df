/*
 * Decoded import error body: every field is optional and defaults to null, and the collection id
 * is read from the wishlistKey field.
 */
package app.cards

import app.collection3.CollectionId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import support.CollectionIdSerializer

@Serializable
internal data class ImportCollectionErrorResponse(
    val code: String? = null,
    @SerialName("wishlistKey")
    @Serializable(with = CollectionIdSerializer::class)
    val collectionId: CollectionId? = null,
    val errors: List<ImportCollectionErrorLineResponse>? = null
)
