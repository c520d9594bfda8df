/*
 * Carries what one product entry shows: ids, an optional SKU, image, name, quantity, mode, and
 * nullable print details and prices. Rarity, median and lowest price default to null.
 */
package app.collection5

import app.collection.sku.ProductSku
import collection.service.LongIds

data class ProductItem(
    val id: LongIds,
    val sku: ProductSku?,
    val imageUrl: String,
    val name: String,
    val totalQuantity: Int,
    val mode: ProductItemMode,
    val conditionIcon: Int,
    val variantLabel: String,
    val setCode: String?,
    val collectorNumber: String?,
    val condition: String?,
    val language: String?,
    val printing: String?,
    val rarity: String? = null,
    val marketPrice: Double?,
    val medianPrice: Double? = null,
    val lowestPrice: Double? = null,
)
