/*
 * Describes one product as held in a collection: product identity and optional SKU, catalog
 * details such as set, number, rarity and line, the collection entry with its quantity and
 * timestamps, and the entry's condition, printing and language.
 */
package app.collection3

import app.collection.sku.ProductSku as Sku
import collection.service.LongIds as ProductId
import collection.service.CollectionEntryId
import kotlinx.datetime.Instant

/**
 * Only the SKU and catalog details may be null; the entry id, quantity, timestamps, condition,
 * printing and language are always present.
 */
data class CollectionProduct(
    val id: ProductId,
    val sku: Sku?,
    val name: String,
    val setName: String?,
    val setNameId: Int?,
    val collectorNumber: String?,
    val marketPrice: Double?,
    val rarityName: String?,
    val collectionEntryId: CollectionEntryId,
    val quantity: Int,
    val createdAt: Instant,
    val updatedAt: Instant,
    val condition: String,
    val printing: String,
    val language: String,
    val categoryId: Int?,
    val productLineName: String?,
    val setCode: String?
)
