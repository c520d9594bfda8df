/*
 * Holds one collection entry's title, description, creation time, up to three image URLs, quantity
 * and optional market price with its update time.
 */
package app.collection3

import kotlinx.datetime.Instant as Timestamp

data class Collection2(
    val id: CollectionId,
    val title: String,
    val description: String?,
    val createdAt: Timestamp,
    val imageUrl1: String?,
    val imageUrl2: String?,
    val imageUrl3: String?,
    val quantity: Int,
    val marketPrice: Double?,
    val marketPriceUpdated: Timestamp?
) {
    /**
     * Lists every property in declaration order under the label Collection.
     */
    override fun toString(): String {
        return "Collection(id=$id, title=$title, description=$description, createdAt=$createdAt, imageUrl1=$imageUrl1, imageUrl2=$imageUrl2, imageUrl3=$imageUrl3, quantity=$quantity, marketPrice=$marketPrice, marketPriceUpdated=$marketPriceUpdated)"
    }
}
