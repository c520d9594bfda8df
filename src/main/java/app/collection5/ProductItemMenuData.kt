/*
 * Pairs a product item's ids with its optional SKU.
 */
package app.collection5

import collection.service.LongIds
import app.collection.sku.ProductSku

data class ProductItemMenuData(
    val id: LongIds,
    val sku: ProductSku?,
)
