/*
 * Holds one item's id, image URL, name, optional description and price; details are visible by
 * default.
 */
package app.ui.productitem

import collection.service.LongIds

data class ProductItemGridIdentificationState(
    val id: LongIds,
    val imageUrl: String,
    val name: String,
    val areDetailsVisible: Boolean = true,
    val description: ProductDescription?,
    val marketPrice: Double?,
)
