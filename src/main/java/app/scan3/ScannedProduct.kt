/*
 * Holds one scanned product as an immutable value, with its date as an Instant, where
 * ScannedProductEntity stores dateAdded as a Long.
 */
package app.scan3

import app.collection.sku.ProductSku
import collection.service.LongIds as ProductId
import kotlinx.datetime.Instant as Timestamp

/**
 * Only lowestPrice, medianPrice, collectorNumber, setCode and productLineName default to null;
 * sku, setName, marketPrice, rarityName and categoryId are nullable but must still be passed.
 */
data class ScannedProduct(
        val id: ProductId,
        val sku: ProductSku?,
        val condition: String,
        val variant: String,
        val language: String,
        val name: String,
        val quantity: Int,
        val dateAdded: Timestamp,
        val setName: String?,
        val marketPrice: Double?,
        val lowestPrice: Double? = null,
        val medianPrice: Double? = null,
        val rarityName: String?,
        val collectorNumber: String? = null,
        val setCode: String? = null,
        val productLineName: String? = null,
        val categoryId: Int?
)
