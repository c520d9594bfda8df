/*
 * Reads and writes the scanned_products table by hand on a RoomDatabase, with performSuspending
 * for writes and createFlow for reads that re-emit when the table changes. Single inserts go
 * through ScannedProductInserter objects, which prepare an INSERT OR REPLACE and bind one entity,
 * while insertProducts reuses one prepared statement for a whole list. Rows come back as
 * ScannedProductEntity through readProduct, which looks columns up by name. migrateAndInsert marks
 * a collection as migrated before inserting its product.
 */
package app.scan3

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.collection.migrate.MigratedCollection
import app.ui.compose.ScanQueryFunction
import kotlinx.coroutines.flow.Flow

class ScannedProductDao(
    val database: RoomDatabase,
) {

    /**
     * Runs in its own writable transaction; a row that already has this sku is replaced, not
     * duplicated.
     */
    suspend fun insertProduct(product: ScannedProductEntity) {
        performSuspending(this.database,
          false,
          true) { connection ->
            productInserter.insert(connection, product)
        }
    }

    /**
     * Uses INSERT OR REPLACE, so a conflicting MigratedCollections row is replaced rather than
     * making the call fail.
     */
    suspend fun insertMigratedCollection(collectionId: Int) {
        performSuspending(database,
          false,
          true) { connection ->
            ScannedProductInserter.MigratedCollectionAdapter.insert(connection, MigratedCollection(collectionId))
        }
    }

    /**
     * Two separate transactions in this order: if insertProduct throws, the migration mark from
     * the first call stays committed without the product.
     */
    suspend fun migrateAndInsert(collectionId: Int, product: ScannedProductEntity) {
        insertMigratedCollection(collectionId)
        insertProduct(product)
    }

    /**
     * Stateless shared adapter; its sql and bind keep all 17 columns in matching positions.
     */
    private val productInserter: ScannedProductInserter<ScannedProductEntity> = ScannedProductInserter.ScannedProductAdapter

    /**
     * Writes all products in one transaction with one reused statement; null entries are skipped.
     */
    suspend fun insertProducts(products: List<ScannedProductEntity?>) {
        // One writable transaction for the whole list, so a step that throws rolls back every
        // product written before it.
        performSuspending(database, false, true) { connection ->
            connection.prepare(productInserter.sql).use { statement ->
                for (product in products) {
                    if (product != null) {
                        productInserter.bind(statement, product)
                        statement.step()
                        // Rewinds the statement for the next product; bind sets all 17 parameters,
                        // NULLs included, so nothing carries over from the previous row.
                        statement.reset()
                    }
                }
            }
        }
    }

    /**
     * Every row of scanned_products, emitted again whenever the table changes.
     */
    fun observeProducts(): Flow<List<ScannedProductEntity>> =
        createFlow(database, false, arrayOf("scanned_products")) { connection ->
            connection.prepare("SELECT * FROM scanned_products").use { statement ->
                val result = mutableListOf<ScannedProductEntity>()
                // step returns false once past the last row, so an empty table yields an empty
                // list rather than null.
                while (statement.step()) {
                    result.add(readProduct(statement))
                }
                result
            }
        }

    /**
     * The row with this sku, or null when there is none, emitted again whenever the table changes.
     */
    fun observeProduct(sku: Int): Flow<ScannedProductEntity?> =
        createFlow(database, false, arrayOf("scanned_products"), ScanQueryFunction(sku))

    /**
     * One transaction removes every row; observeProducts collectors then receive an empty list.
     */
    suspend fun deleteAllProducts() {
        performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM scanned_products").use { statement ->
                statement.step()
            }
        }
    }

    /**
     * Reads the current row by column name, so the column order of SELECT * does not matter.
     */
    private fun readProduct(statement: SQLiteStatement): ScannedProductEntity {
        // Throws when the result lacks the column, so a renamed column fails at read time instead
        // of reading the wrong field.
        fun column(name: String) = getColumnIndexOrThrow(statement, name)
        // text and real return null for SQL NULL; the non-null columns below call getText or
        // getLong directly and expect a value.
        fun text(name: String) = column(name).let { if (statement.isNull(it)) null else statement.getText(it) }
        fun real(name: String) = column(name).let { if (statement.isNull(it)) null else statement.getDouble(it) }
        // sku, quantity and categoryId are read as Long and narrowed with toInt, keeping only the
        // low 32 bits, so a stored 4294967297 becomes 1; dateAdded stays a Long.
        return ScannedProductEntity(
            sku = statement.getLong(column("sku")).toInt(),
            productId = statement.getLong(column("productId")),
            condition = statement.getText(column("condition")),
            variant = statement.getText(column("variant")),
            language = statement.getText(column("language")),
            name = statement.getText(column("name")),
            quantity = statement.getLong(column("quantity")).toInt(),
            dateAdded = statement.getLong(column("dateAdded")),
            setName = text("setName"),
            marketPrice = real("marketPrice"),
            medianPrice = real("medianPrice"),
            lowestPrice = real("lowestPrice"),
            rarityName = text("rarityName"),
            collectorNumber = text("collectorNumber"),
            setCode = text("setCode"),
            productLineName = text("productLineName"),
            categoryId = column("categoryId").let { if (statement.isNull(it)) null else statement.getLong(it).toInt() },
        )
    }

}
