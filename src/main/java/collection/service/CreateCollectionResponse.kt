package collection.service

import kotlinx.serialization.Serializable

/**
 * There is no default, so decoding fails when the wishlistKey key is absent.
 */
@Serializable(with = CreateCollectionResponseSerializer::class)
data class CreateCollectionResponse(val collectionIdResponse: CollectionIdResponse)
