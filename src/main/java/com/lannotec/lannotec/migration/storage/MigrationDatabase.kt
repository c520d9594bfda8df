package com.lannotec.lannotec.migration.storage

import S2.s_2
import dao.MigrationDao

/**
 * Subclassed by MigrationDatabase_Impl, which builds the DAO once on first access.
 */
public abstract class MigrationDatabase: s_2() {
  public abstract fun getMigrationDao(): MigrationDao
}
