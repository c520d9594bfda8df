/*
 * Serves as the Room open delegate for two databases, the scanned-product list and the migration
 * record. Each constructor fixes the schema version, the identity hashes and a mode. Every
 * callback switches on that mode to create, drop, validate or hook up the one table that database
 * owns. Room calls createAllTables() for a new file, onValidateSchema() to compare the live table
 * with the expected shape, and onOpen() to start the invalidation tracker on the matching
 * generated database class.
 */
package app.scan3

import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegate.ValidationResult
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.lannotec.lannotec.migration.storage.MigrationDatabase_Impl
import com.lannotec.lannotec.scan.storage.ScannedListDatabase_Impl

internal class MigrationOpenDelegate : RoomOpenDelegate {
    // 0 for the scanned-list database, 1 for the migration database.
    private val mode: Int
    /**
     * This is used only by onOpen(), which casts it back to the generated class that matches mode;
     * the constructors pair the two so the cast holds.
     */
    private val database: RoomDatabase

    /**
     * The first string must equal the identity_hash that createAllTables() inserts into
     * room_master_table for this mode, here the migration database.
     */
    constructor(impl: MigrationDatabase_Impl) : super(
        1,
        "ea7f19205fbf7110e58cdcbeec86d60a",
        "c56f901a5b5cf5c12e4dd3d3917e94ba"
    ) {
        // super receives schema version 1 here, and mode 1 sends every callback to the else
        // branches.
        mode = 1
        database = impl
    }

    /**
     * As above, the first string is the hash that createAllTables() writes for the scanned-list mode.
     */
    constructor(impl: ScannedListDatabase_Impl) : super(
        3,
        "7e4f2e3f5da0d000d06e3752aef6fc99",
        "0548c872cc5f8d243e4aad8f82edbd80"
    ) {
        // super receives schema version 3 here, and mode 0 selects the first branch of each when.
        mode = 0
        database = impl
    }

    /**
     * This runs for a new database file, and CREATE TABLE IF NOT EXISTS keeps a rerun from failing
     * on a table that already exists.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        when (mode) {
            0 -> {
                // The columns, types and NOT NULL flags here must stay in step with the column map
                // built in onValidateSchema().
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `scanned_products` (`sku` INTEGER NOT NULL, `productId` INTEGER NOT NULL, `condition` TEXT NOT NULL, `variant` TEXT NOT NULL, `language` TEXT NOT NULL, `name` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `dateAdded` INTEGER NOT NULL, `setName` TEXT, `marketPrice` REAL, `medianPrice` REAL, `lowestPrice` REAL, `rarityName` TEXT, `collectorNumber` TEXT, `setCode` TEXT, `productLineName` TEXT, `categoryId` INTEGER, PRIMARY KEY(`sku`))"
                )
                // room_master_table holds the identity hash that Room checks on later opens to
                // tell whether the schema has changed.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
                )
                // INSERT OR REPLACE keeps a single row at the fixed id, overwriting any older hash
                // instead of adding a second row.
                connection.execSQL(
                    "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7e4f2e3f5da0d000d06e3752aef6fc99')"
                )
            }
            else -> {
                // The table has one column, collectionId, which is also its primary key, so each
                // collection id can be stored at most once.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `MigratedCollections` (`collectionId` INTEGER NOT NULL, PRIMARY KEY(`collectionId`))"
                )
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
                )
                connection.execSQL(
                    "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ea7f19205fbf7110e58cdcbeec86d60a')"
                )
            }
        }
    }

    /**
     * Only the table this mode owns is dropped; room_master_table is left in place.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        when (mode) {
            0 -> connection.execSQL("DROP TABLE IF EXISTS `scanned_products`")
            else -> connection.execSQL("DROP TABLE IF EXISTS `MigratedCollections`")
        }
    }

    /**
     * Nothing extra runs after the tables are created, in either mode.
     */
    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
        when (mode) {
            // The cast relies on the constructor pairing, because mode 0 is only ever set together
            // with a ScannedListDatabase_Impl.
            0 -> (database as ScannedListDatabase_Impl).initInvalidationTracker(connection)
            else -> (database as MigrationDatabase_Impl).initInvalidationTracker(connection)
        }
    }

    /**
     * There is no post-migration work for either database.
     */
    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
        when (mode) {
            // Both modes do the same thing here: drop the FTS sync triggers before Room runs
            // migrations.
            0 -> dropFtsSyncTriggers(connection)
            else -> dropFtsSyncTriggers(connection)
        }
    }

    /**
     * Builds the expected TableInfo for this mode's table, reads the actual one from the
     * connection, and returns a failed ValidationResult holding both descriptions when they
     * differ.
     */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        when (mode) {
            0 -> {
                val _columnsScannedProducts: MutableMap<String, TableInfo.Column> = mutableMapOf()
                // The fourth argument is the primary-key position: sku has 1, the first and only
                // key column, while every other column passes 0.
                _columnsScannedProducts.put("sku", TableInfo.Column("sku", "INTEGER", true, 1, null, 1))
                _columnsScannedProducts.put("productId", TableInfo.Column("productId", "INTEGER", true, 0, null, 1))
                _columnsScannedProducts.put("condition", TableInfo.Column("condition", "TEXT", true, 0, null, 1))
                _columnsScannedProducts.put("variant", TableInfo.Column("variant", "TEXT", true, 0, null, 1))
                _columnsScannedProducts.put("language", TableInfo.Column("language", "TEXT", true, 0, null, 1))
                _columnsScannedProducts.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                _columnsScannedProducts.put("quantity", TableInfo.Column("quantity", "INTEGER", true, 0, null, 1))
                _columnsScannedProducts.put("dateAdded", TableInfo.Column("dateAdded", "INTEGER", true, 0, null, 1))
                // From setName on, notNull is false, matching the columns declared without NOT
                // NULL in createAllTables().
                _columnsScannedProducts.put("setName", TableInfo.Column("setName", "TEXT", false, 0, null, 1))
                _columnsScannedProducts.put("marketPrice", TableInfo.Column("marketPrice", "REAL", false, 0, null, 1))
                _columnsScannedProducts.put("medianPrice", TableInfo.Column("medianPrice", "REAL", false, 0, null, 1))
                _columnsScannedProducts.put("lowestPrice", TableInfo.Column("lowestPrice", "REAL", false, 0, null, 1))
                _columnsScannedProducts.put("rarityName", TableInfo.Column("rarityName", "TEXT", false, 0, null, 1))
                _columnsScannedProducts.put("collectorNumber", TableInfo.Column("collectorNumber", "TEXT", false, 0, null, 1))
                _columnsScannedProducts.put("setCode", TableInfo.Column("setCode", "TEXT", false, 0, null, 1))
                _columnsScannedProducts.put("productLineName", TableInfo.Column("productLineName", "TEXT", false, 0, null, 1))
                _columnsScannedProducts.put("categoryId", TableInfo.Column("categoryId", "INTEGER", false, 0, null, 1))
                // The two empty sets mean that no foreign keys and no indices are expected.
                val _infoScannedProducts: TableInfo = TableInfo(
                    "scanned_products",
                    _columnsScannedProducts,
                    LinkedHashSet(),
                    LinkedHashSet()
                )
                val _existingScannedProducts: TableInfo = TableInfo.read(connection, "scanned_products")
                // Any mismatch, such as a missing column or a changed NOT NULL flag, makes the
                // validation fail.
                if (!_infoScannedProducts.equals(_existingScannedProducts)) {
                    return ValidationResult(
                        false,
                        "scanned_products(com.lannotec.lannotec.scan.storage.ScannedProductEntity).\n Expected:\n" + _infoScannedProducts + "\n Found:\n" + _existingScannedProducts
                    )
                }
                return ValidationResult(true, null)
            }
            else -> {
                // The single column, collectionId, is both NOT NULL and the primary key, as in the
                // CREATE statement in createAllTables().
                val _columnsMigratedCollections: MutableMap<String, TableInfo.Column> = mutableMapOf()
                _columnsMigratedCollections.put(
                    "collectionId",
                    TableInfo.Column("collectionId", "INTEGER", true, 1, null, 1)
                )
                val _infoMigratedCollections: TableInfo = TableInfo(
                    "MigratedCollections",
                    _columnsMigratedCollections,
                    LinkedHashSet(),
                    LinkedHashSet()
                )
                val _existingMigratedCollections: TableInfo =
                    TableInfo.read(connection, "MigratedCollections")
                // The failure message names the entity class and prints the expected and found
                // table descriptions.
                if (!_infoMigratedCollections.equals(_existingMigratedCollections)) {
                    return ValidationResult(
                        false,
                        "MigratedCollections(com.lannotec.lannotec.migration.storage.MigratedCollectionEntity).\n Expected:\n" + _infoMigratedCollections + "\n Found:\n" + _existingMigratedCollections
                    )
                }
                return ValidationResult(true, null)
            }
        }
    }
}
