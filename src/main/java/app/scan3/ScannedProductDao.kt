package app.scan3

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.collection.migrate.MigratedCollection

class ScannedProductDao(
    val database: RoomDatabase,
) {

    suspend fun insertProduct(product: ScannedProductEntity) {
        // Write access inside its own transaction.
        performSuspending(this.database,
          false,
          true) { connection ->
            productInserter.insert(connection, product)
        }
    }

    suspend fun insertMigratedCollection(collectionId: Int) {
        performSuspending(database,
          false,
          true) { connection ->
            ScannedProductInserter.MigratedCollectionAdapter.insert(connection, MigratedCollection(collectionId))
        }
    }

    /**
     * Two separate transactions run here. If the product insert fails, the migrated-collection row
     * stays committed.
     */
    suspend fun migrateAndInsert(collectionId: Int, product: ScannedProductEntity) {
        insertMigratedCollection(collectionId)
        insertProduct(product)
    }

    private val productInserter: ScannedProductInserter<ScannedProductEntity> = ScannedProductInserter.ScannedProductAdapter

}
