/*
 * A small product summary for search results: an id and name, plus optional set, rarity, price and
 * collector number.
 */
package app.collection3

import collection.service.LongIds as ProductId

data class SearchedProduct(
    val id: ProductId,
    val name: String,
    val setName: String?,
    val rarityName: String?,
    val marketPrice: Double?,
    val collectorNumber: String?
)
