/*
 * Serializable request body that wraps the items for one bulk upsert.
 */
package collection.service

import kotlinx.serialization.Serializable

@Serializable
data class BulkUpsertItemsRequest(
    val items: List<BulkUpsertItem>
)
