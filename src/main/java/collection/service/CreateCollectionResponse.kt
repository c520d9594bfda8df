package collection.service

import kotlinx.serialization.Serializable

/**
 * There is no default, so decoding fails when the collectionIdResponse key is absent.
 */
@Serializable
data class CreateCollectionResponse(val collectionIdResponse: CollectionIdResponse)
