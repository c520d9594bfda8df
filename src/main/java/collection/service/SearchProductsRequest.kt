/*
 * Serializable search request: startIndex is sent as "from", and size must be present in input
 * even though it defaults to 24.
 */
package collection.service

import app.model.SortRequest
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchProductsRequest(
    @SerialName("from") val startIndex: Int,
    @Required val size: Int = 24,
    val settings: SearchSettings,
    val filters: SearchProductsFiltersRequest,
    val sort: SortRequest?
)
