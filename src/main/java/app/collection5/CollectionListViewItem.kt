package app.collection5

import app.collection3.ListId

/** View data for one item in the collection list. */
data class CollectionListViewItem(
    val id: ListId,
    val title: String,
    val description: String?,
    val imageUrl1: String?,
    val imageUrl2: String?,
    val imageUrl3: String?,
    val quantity: Int,
    val marketPrice: Double?,
    val priceUpdatedAt: String?,
    val mode: CollectionListMode
)
