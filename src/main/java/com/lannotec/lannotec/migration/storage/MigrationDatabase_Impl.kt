/*
 * Room database implementation that builds the MigrationDao, the open delegate and the
 * invalidation tracker for the single MigratedCollections table. The DAO is created once per
 * database instance and reused on every getMigrationDao call. MigrationOpenDelegate is handed this
 * instance when Room asks for an open delegate. No auto-migrations or auto-migration specs are
 * declared, and the type-converter map holds one entry, MigrationDao, with no converters.
 */
package com.lannotec.lannotec.migration.storage

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import dao.MigrationDao
import dao.MigrationDao_Impl
import kotlin.reflect.KClass
import app.scan3.MigrationOpenDelegate

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION",
    "REMOVAL"])
public class MigrationDatabase_Impl : MigrationDatabase() {
  /**
   * Built on first access and kept for the database's lifetime; Kotlin's default lazy is
   * synchronized, so concurrent callers get the same DAO.
   */
  private val migrationDaoLazy: Lazy<MigrationDao> = lazy {
    MigrationDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = MigrationOpenDelegate(this)
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps stay empty and are passed to InvalidationTracker along with the single name "MigratedCollections".
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "MigratedCollections")
  }

  /**
   * Empty, so no AutoMigrationSpec instances have to be supplied when the database is built.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Ignores the given specs and returns an empty list, so no schema change is migrated
   * automatically.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun getMigrationDao(): MigrationDao = migrationDaoLazy.value

  public override fun clearAllTables() {
    // MigratedCollections is the only table of this database.
    super.performClear(false, "MigratedCollections")
  }

  /**
   * Lets MigrationOpenDelegate.onOpen start the invalidation tracker on the opened connection.
   */
  internal fun initInvalidationTracker(connection: SQLiteConnection) {
    internalInitInvalidationTracker(connection)
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // MigrationDao is registered with an empty list, meaning it needs no type converters.
    _typeConvertersMap.put(MigrationDao::class, emptyList())
    return _typeConvertersMap
  }
}
