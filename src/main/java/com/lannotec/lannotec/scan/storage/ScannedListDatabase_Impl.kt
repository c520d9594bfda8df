package com.lannotec.lannotec.scan.storage

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.scan3.AutoMigrationStep
import app.scan3.MigrationOpenDelegate
import app.scan3.ScannedProductDao
import app.scan3.ScannedProductDao_Impl
import kotlin.reflect.KClass

class ScannedListDatabase_Impl : ScannedListDatabase() {
  /**
   * The DAO is created on first use and then shared by every caller of this database; the default
   * lazy lock stops two threads from each building one.
   */
  private val _scannedProductDao: Lazy<ScannedProductDao> = lazy {
    ScannedProductDao_Impl(this)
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
    // The steps chain 1→2→3, so a version 1 database runs both steps in order to reach version 3.
    _autoMigrations.add(AutoMigrationStep(1, 2, 0))
    _autoMigrations.add(AutoMigrationStep(2, 3, 1))
    return _autoMigrations
  }

  public override fun scannedListDao(): ScannedProductDao = _scannedProductDao.value
}
