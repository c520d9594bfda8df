/*
 * Defines the scanned_products row that Room maps and that the DAO reads and writes, keyed by sku,
 * so inserting an existing sku replaces that row.
 */
package app.scan3

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The column names here must match the DAO's lookups by name and the inserter's column list.
 */
@Entity(tableName = "scanned_products")
data class ScannedProductEntity(
        @PrimaryKey
        val sku: Int,
        val productId: Long,
        val condition: String,
        val variant: String,
        val language: String,
        val name: String,
        val quantity: Int,
        val dateAdded: Long,
        val setName: String?,
        val marketPrice: Double?,
        val medianPrice: Double?,
        val lowestPrice: Double?,
        val rarityName: String?,
        val collectorNumber: String?,
        val setCode: String?,
        val productLineName: String?,
        val categoryId: Int?
)
