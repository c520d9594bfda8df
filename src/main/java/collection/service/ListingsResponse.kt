/*
 * Serializable wrapper for listing results; input without a results field decodes to an empty
 * list.
 */
package collection.service

import kotlinx.serialization.Serializable

@Serializable
data class ListingsResponse(
    val results: List<ListingResultResponse> = emptyList()
)
