/*
 * Room DAO over connection statements: getAll reads every MigratedCollections row on a read-only
 * connection outside a transaction, and insert hands the row to
 * ScannedProductInserter.MigratedCollectionAdapter on a writable connection inside a transaction.
 */
package dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import app.collection.migrate.MigratedCollection
import app.scan3.ScannedProductInserter

class MigrationDao_Impl(private val database: RoomDatabase) : MigrationDao {
    override suspend fun getAll(): List<MigratedCollection> = performSuspending(database, true, false) { connection ->
        val statement = connection.prepare("SELECT * FROM MigratedCollections")
        try {
            // Throws when the result has no collectionId column, before any row is read.
            val collectionIdIndex = getColumnIndexOrThrow(statement, "collectionId")
            val list = ArrayList<MigratedCollection>()
            while (statement.step()) {
                // The integer column comes back as a long and is narrowed to the Int that
                // MigratedCollection takes.
                list.add(MigratedCollection(statement.getLong(collectionIdIndex).toInt()))
            }
            list
        } finally {
            // Closes the statement whether the loop finishes or throws, before the list is
            // returned.
            statement.close()
        }
    }

    override suspend fun insert(collection: MigratedCollection) {
        performSuspending(database, false, true) { connection ->
            ScannedProductInserter.MigratedCollectionAdapter.insert(connection, collection)
        }
    }
}
