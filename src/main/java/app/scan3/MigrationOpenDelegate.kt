package app.scan3

import Ld.A_2
import R2.J_2
import com.lannotec.lannotec.migration.storage.MigrationDatabase_Impl
import com.lannotec.lannotec.scan.storage.ScannedListDatabase_Impl
import d3.a_2
import app.core.D5_2
import app.core.l0_2
import app.core.p0_2

/**
 * One class serves two databases: the constructor sets the mode, and every override branches on
 * it, with else meaning the migration database.
 */
internal class MigrationOpenDelegate : J_2 {
    // 0 for the scanned-list database, 1 for the migration database.
    private val mode: Int
    private val database: S2.s_2

    /**
     * The first string must equal the identity_hash that a() inserts into room_master_table for
     * this mode, here the migration database.
     */
    constructor(impl: MigrationDatabase_Impl) : super(
        1,
        "ea7f19205fbf7110e58cdcbeec86d60a",
        "c56f901a5b5cf5c12e4dd3d3917e94ba"
    ) {
        mode = 1
        database = impl
    }

    /**
     * As above, the first string is the hash that a() writes for the scanned-list mode.
     */
    constructor(impl: ScannedListDatabase_Impl) : super(
        3,
        "7e4f2e3f5da0d000d06e3752aef6fc99",
        "0548c872cc5f8d243e4aad8f82edbd80"
    ) {
        mode = 0
        database = impl
    }

    /**
     * Every CREATE uses IF NOT EXISTS, so an existing table is left as is. INSERT OR REPLACE keeps
     * a single master row with id 42 instead of adding a second one.
     */
    override fun a(connection: a_2) {
        when (mode) {
            0 -> {
                // The columns, types and NOT NULL flags here must stay in step with the column map
                // built in v().
                D5_2.a(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `scanned_products` (`sku` INTEGER NOT NULL, `productId` INTEGER NOT NULL, `condition` TEXT NOT NULL, `variant` TEXT NOT NULL, `language` TEXT NOT NULL, `name` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `dateAdded` INTEGER NOT NULL, `setName` TEXT, `marketPrice` REAL, `medianPrice` REAL, `lowestPrice` REAL, `rarityName` TEXT, `collectorNumber` TEXT, `setCode` TEXT, `productLineName` TEXT, `categoryId` INTEGER, PRIMARY KEY(`sku`))"
                )
                D5_2.a(
                    connection,
                    "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
                )
                D5_2.a(
                    connection,
                    "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7e4f2e3f5da0d000d06e3752aef6fc99')"
                )
            }
            else -> {
                D5_2.a(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `MigratedCollections` (`collectionId` INTEGER NOT NULL, PRIMARY KEY(`collectionId`))"
                )
                D5_2.a(
                    connection,
                    "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
                )
                D5_2.a(
                    connection,
                    "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ea7f19205fbf7110e58cdcbeec86d60a')"
                )
            }
        }
    }

    /**
     * Only this mode's table is dropped; room_master_table is left in place.
     */
    override fun c(connection: a_2) {
        when (mode) {
            0 -> D5_2.a(connection, "DROP TABLE IF EXISTS `scanned_products`")
            else -> D5_2.a(connection, "DROP TABLE IF EXISTS `MigratedCollections`")
        }
    }

    override fun r(connection: a_2) {
    }

    override fun s(connection: a_2) {
        when (mode) {
            // The cast matches the type that this mode's constructor stored, so it cannot fail.
            0 -> (database as ScannedListDatabase_Impl).i(connection)
            else -> (database as MigrationDatabase_Impl).i(connection)
        }
    }

    override fun t(connection: a_2) {
    }

    override fun u(connection: a_2) {
        when (mode) {
            0 -> l0_2.a(connection)
            else -> l0_2.a(connection)
        }
    }

    /**
     * Checks one table per mode. A mismatch returns false with the expected and found descriptions
     * in the message; a match returns true with no message.
     */
    override fun v(connection: a_2): A_2 {
        when (mode) {
            0 -> {
                val _columnsScannedProducts: MutableMap<String, Y2.o_2> = mutableMapOf()
                // The third argument is true exactly for the columns declared NOT NULL, and the
                // fourth is 1 only for sku, the primary key.
                _columnsScannedProducts.put("sku", Y2.o_2("sku", "INTEGER", true, 1, null, 1))
                _columnsScannedProducts.put("productId", Y2.o_2("productId", "INTEGER", true, 0, null, 1))
                _columnsScannedProducts.put("condition", Y2.o_2("condition", "TEXT", true, 0, null, 1))
                _columnsScannedProducts.put("variant", Y2.o_2("variant", "TEXT", true, 0, null, 1))
                _columnsScannedProducts.put("language", Y2.o_2("language", "TEXT", true, 0, null, 1))
                _columnsScannedProducts.put("name", Y2.o_2("name", "TEXT", true, 0, null, 1))
                _columnsScannedProducts.put("quantity", Y2.o_2("quantity", "INTEGER", true, 0, null, 1))
                _columnsScannedProducts.put("dateAdded", Y2.o_2("dateAdded", "INTEGER", true, 0, null, 1))
                _columnsScannedProducts.put("setName", Y2.o_2("setName", "TEXT", false, 0, null, 1))
                _columnsScannedProducts.put("marketPrice", Y2.o_2("marketPrice", "REAL", false, 0, null, 1))
                _columnsScannedProducts.put("medianPrice", Y2.o_2("medianPrice", "REAL", false, 0, null, 1))
                _columnsScannedProducts.put("lowestPrice", Y2.o_2("lowestPrice", "REAL", false, 0, null, 1))
                _columnsScannedProducts.put("rarityName", Y2.o_2("rarityName", "TEXT", false, 0, null, 1))
                _columnsScannedProducts.put("collectorNumber", Y2.o_2("collectorNumber", "TEXT", false, 0, null, 1))
                _columnsScannedProducts.put("setCode", Y2.o_2("setCode", "TEXT", false, 0, null, 1))
                _columnsScannedProducts.put("productLineName", Y2.o_2("productLineName", "TEXT", false, 0, null, 1))
                _columnsScannedProducts.put("categoryId", Y2.o_2("categoryId", "INTEGER", false, 0, null, 1))
                val _infoScannedProducts: Y2.r_2 = Y2.r_2(
                    "scanned_products",
                    _columnsScannedProducts,
                    LinkedHashSet(),
                    LinkedHashSet()
                )
                val _existingScannedProducts: Y2.r_2 = p0_2.a(connection, "scanned_products")
                if (!_infoScannedProducts.equals(_existingScannedProducts)) {
                    return A_2(
                        false,
                        "scanned_products(com.lannotec.lannotec.scan.storage.ScannedProductEntity).\n Expected:\n" + _infoScannedProducts + "\n Found:\n" + _existingScannedProducts
                    )
                }
                return A_2(true, null)
            }
            else -> {
                // The single column, collectionId, is both NOT NULL and the primary key, as in the
                // CREATE statement in a().
                val _columnsMigratedCollections: MutableMap<String, Y2.o_2> = mutableMapOf()
                _columnsMigratedCollections.put(
                    "collectionId",
                    Y2.o_2("collectionId", "INTEGER", true, 1, null, 1)
                )
                val _infoMigratedCollections: Y2.r_2 = Y2.r_2(
                    "MigratedCollections",
                    _columnsMigratedCollections,
                    LinkedHashSet(),
                    LinkedHashSet()
                )
                val _existingMigratedCollections: Y2.r_2 =
                    p0_2.a(connection, "MigratedCollections")
                if (!_infoMigratedCollections.equals(_existingMigratedCollections)) {
                    return A_2(
                        false,
                        "MigratedCollections(com.lannotec.lannotec.migration.storage.MigratedCollectionEntity).\n Expected:\n" + _infoMigratedCollections + "\n Found:\n" + _existingMigratedCollections
                    )
                }
                return A_2(true, null)
            }
        }
    }
}
