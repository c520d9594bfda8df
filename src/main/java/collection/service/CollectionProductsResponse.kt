package collection.service

import kotlinx.serialization.Serializable

/**
 * The items of one wishlist, as the itemswithupdatedprices endpoint returns them.
 */
@Serializable
data class CollectionProductsResponse(
    val items: List<CollectionProductResponse> = emptyList()
)
