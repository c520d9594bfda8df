package collection.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Items to delete from the user's collection
 */
@Serializable
@SerialName("com.lannotec.lannotec.collection.service.BulkDeleteItemsRequest")
internal data class BulkDeleteItemsRequest(
    val items: List<@Serializable(with = CollectionEntryIdSerializer::class) CollectionEntryId>
)
