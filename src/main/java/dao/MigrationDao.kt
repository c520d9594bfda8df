package dao

import app.collection.migrate.MigratedCollection

/**
 * Room DAO of the MigratedCollections table: the ids of legacy collections already migrated.
 */
interface MigrationDao {
    suspend fun getAll(): List<MigratedCollection>

    suspend fun insert(collection: MigratedCollection)
}
