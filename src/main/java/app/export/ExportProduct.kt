/*
 * Carries one product row for export: ids, name, set and catalog fields, an optional price, rarity
 * and SKU, plus the required quantity, condition, printing and language.
 */
package app.export

import app.collection.sku.ProductSku
import collection.service.LongIds

data class ExportProduct(
    val id: LongIds,
    val name: String,
    val setName: String?,
    val setNameId: Int?,
    val marketPrice: Double?,
    val rarityName: String?,
    val quantity: Int,
    val condition: String,
    val printing: String,
    val language: String,
    val collectorNumber: String?,
    val sku: ProductSku?,
    val setCode: String?,
    val productLineName: String?,
    val categoryId: Int?,
)
