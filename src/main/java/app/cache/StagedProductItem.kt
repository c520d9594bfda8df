package app.cache

import app.collection3.ProductSku
import collection.service.LongIds
import kotlinx.datetime.Instant

/**
 * Immutable snapshot of a staged product item.
 */
data class StagedProductItem(
    val id: LongIds,
    val sku: ProductSku,
    val name: String,
    val quantity: Int,
    val description: String,
    val imageUrl: String,
    val marketPrice: Double?,
    val medianPrice: Double?,
    val lowestPrice: Double?,
    val rarity: String?,
    val setName: String?,
    val setCode: String?,
    val stagedAt: Instant,
    val conditionIcon: Int,
    val variantLabel: String,
    val productLineName: String,
    val collectorNumber: String,
    val categoryId: Int?,
    val condition: String?,
    val language: String?,
    val printing: String?,
)
