/*
 * Wraps sales records as raw JSON objects, defaulting to an empty list when absent.
 */
package collection.service

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class LatestSalesResponse(
    val data: List<JsonObject> = emptyList()
)
