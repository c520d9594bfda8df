package com.lannotec.lannotec.scan.storage

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.scan3.MigrationOpenDelegate
import app.scan3.ScannedProductDao
import kotlin.reflect.KClass

class ScannedListDatabase_Impl : ScannedListDatabase() {
  /**
   * The DAO is created on first use and then shared by every caller of this database; the default
   * lazy lock stops two threads from each building one.
   */
  private val _scannedProductDao: Lazy<ScannedProductDao> = lazy {
    ScannedProductDao(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    return MigrationOpenDelegate(this)
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Only scanned_products is observed; there are no shadow or view tables to map, so changes
    // here notify all observers of the DAO.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "scanned_products")
  }

  public override fun clearAllTables() {
    // This clears scanned_products only, and it must list every table this database owns.
    super.performClear(false, "scanned_products")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // The DAO declares no type converters, so none have to be supplied when building the database.
    _typeConvertersMap.put(ScannedProductDao::class, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    // The 1→2 and 2→3 auto-migrations (AutoMigrationStep(1, 2, 0), (2, 3, 1)) are not in the
    // tree and their SQL is known nowhere, so none is added. A new install is created at version 3
    // by MigrationOpenDelegate.createAllTables. A version 1 or 2 database finds no migration path
    // on first open (the first DAO call): the builder (Room.databaseBuilder(...).build(), no
    // fallbackToDestructiveMigration) makes Room throw IllegalStateException "A migration from 1
    // (or 2) to 3 was required but not found", on every open; the old file is left unchanged.
    return _autoMigrations
  }

  public override fun scannedListDao(): ScannedProductDao = _scannedProductDao.value

  /**
   * Lets MigrationOpenDelegate.onOpen start the invalidation tracker on the opened connection.
   */
  internal fun initInvalidationTracker(connection: SQLiteConnection) {
    internalInitInvalidationTracker(connection)
  }
}
