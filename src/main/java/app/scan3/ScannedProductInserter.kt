/*
 * Turns entities into rows by pairing a fixed SQL statement with a bind function that fills its
 * placeholders in order. One object serves scanned_products and the other MigratedCollections, and
 * the DAO calls either through the same base type. insert opens no transaction itself, so the DAO
 * wraps each call in performSuspending.
 */
package app.scan3

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.collection.migrate.MigratedCollection

/**
 * Binds an entity to its `INSERT OR REPLACE` statement and runs it on a connection.
 */
internal sealed class ScannedProductInserter<T> {
    /**
     * Placeholder order in sql is the contract that bind must follow; SQLite numbers placeholders
     * from 1.
     */
    abstract val sql: String

    abstract fun bind(statement: SQLiteStatement, entity: T)

    /**
     * bind fills all 17 placeholders on every call, which insertProducts relies on when it reuses
     * one statement across rows.
     */
    internal object ScannedProductAdapter : ScannedProductInserter<ScannedProductEntity>() {
        override fun bind(statement: SQLiteStatement, entity: ScannedProductEntity) {
            statement.bindInt(1, entity.sku)
            statement.bindLong(2, entity.productId)
            statement.bindText(3, entity.condition)
            statement.bindText(4, entity.variant)
            statement.bindText(5, entity.language)
            statement.bindText(6, entity.name)
            statement.bindInt(7, entity.quantity)
            statement.bindLong(8, entity.dateAdded)
            // Each nullable field binds NULL explicitly instead of being skipped, so a reused
            // statement never keeps the previous row's value at that index.
            val setName = entity.setName
            if (setName == null) {
                statement.bindNull(9)
            } else {
                statement.bindText(9, setName)
            }
            val marketPrice = entity.marketPrice
            if (marketPrice == null) {
                statement.bindNull(10)
            } else {
                statement.bindDouble(10, marketPrice)
            }
            val medianPrice = entity.medianPrice
            if (medianPrice == null) {
                statement.bindNull(11)
            } else {
                statement.bindDouble(11, medianPrice)
            }
            val lowestPrice = entity.lowestPrice
            if (lowestPrice == null) {
                statement.bindNull(12)
            } else {
                statement.bindDouble(12, lowestPrice)
            }
            val rarityName = entity.rarityName
            if (rarityName == null) {
                statement.bindNull(13)
            } else {
                statement.bindText(13, rarityName)
            }
            val collectorNumber = entity.collectorNumber
            if (collectorNumber == null) {
                statement.bindNull(14)
            } else {
                statement.bindText(14, collectorNumber)
            }
            val setCode = entity.setCode
            if (setCode == null) {
                statement.bindNull(15)
            } else {
                statement.bindText(15, setCode)
            }
            val productLineName = entity.productLineName
            if (productLineName == null) {
                statement.bindNull(16)
            } else {
                statement.bindText(16, productLineName)
            }
            val categoryId = entity.categoryId
            if (categoryId == null) {
                statement.bindNull(17)
            } else {
                statement.bindInt(17, categoryId)
            }
        }

        // The column order sets the placeholder indices: sku is 1, setName 9, categoryId 17.
        // Adding a column means updating this list, the placeholder count and bind together.
        override val sql: String =
            "INSERT OR REPLACE INTO `scanned_products` (`sku`," +
                "`productId`," +
                "`condition`," +
                "`variant`," +
                "`language`," +
                "`name`," +
                "`quantity`," +
                "`dateAdded`," +
                "`setName`," +
                "`marketPrice`," +
                "`medianPrice`," +
                "`lowestPrice`," +
                "`rarityName`," +
                "`collectorNumber`," +
                "`setCode`," +
                "`productLineName`," +
                "`categoryId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    internal object MigratedCollectionAdapter : ScannedProductInserter<MigratedCollection>() {
        override fun bind(statement: SQLiteStatement, entity: MigratedCollection) {
            // The single placeholder takes collectionId as an Int.
            statement.bindInt(1, entity.collectionId)
        }

        override val sql: String = "INSERT OR REPLACE INTO `MigratedCollections` (`collectionId`) VALUES (?)"
    }

    /**
     * A null entity returns without touching the connection; otherwise the statement is prepared
     * for each call, and use closes it even if step throws.
     */
    fun insert(connection: SQLiteConnection, entity: T?) {
        if (entity == null) return
        connection.prepare(sql).use { statement ->
            bind(statement, entity)
            // One step runs the insert; its result is not read because an INSERT returns no rows.
            statement.step()
        }
    }
}
