package com.lannotec.lannotec.migration.storage

import R2.J_2
import S2.g
import dao.MigrationDao
import dao.MigrationDao_Impl
import java.util.LinkedHashMap
import kotlin.reflect.KClass
import app.scan3.MigrationOpenDelegate

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION",
    "REMOVAL"])
public class MigrationDatabase_Impl : MigrationDatabase() {
  /**
   * Built on the first getMigrationDao call and then reused. Kotlin's default lazy mode is
   * synchronized, so concurrent first callers get one instance.
   */
  private val migrationDaoLazy: Lazy<MigrationDao> = lazy {
    MigrationDao_Impl(this)
  }

  public override fun c(): J_2 {
    val _openDelegate: J_2 = MigrationOpenDelegate(this)
    return _openDelegate
  }

  public override fun b(): g {
    // Both maps stay empty and are passed to g along with the single name "MigratedCollections".
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return g(this, _shadowTablesMap, _viewTables, "MigratedCollections")
  }

  /**
   * A new empty set is returned on every call, so no auto-migration specs are declared.
   */
  public override fun e(): Set<KClass<*>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<*>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun a(autoMigrationSpecs: LinkedHashMap<*, *>): List<*> {
    val _autoMigrations: MutableList<Any> = mutableListOf()
    return _autoMigrations
  }

  public override fun getMigrationDao(): MigrationDao = migrationDaoLazy.value

  public override
      fun f(): LinkedHashMap<KClass<*>,
      List<KClass<*>>> {
    val _typeConvertersMap: LinkedHashMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
    // MigrationDao is listed with an empty list of converter classes.
    _typeConvertersMap.put(MigrationDao::class, emptyList())
    return _typeConvertersMap
  }
}
