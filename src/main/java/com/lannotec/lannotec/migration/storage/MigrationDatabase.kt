/*
 * Room database type whose only member hands out the MigrationDao.
 */
package com.lannotec.lannotec.migration.storage

import androidx.room.RoomDatabase
import dao.MigrationDao

public abstract class MigrationDatabase: RoomDatabase() {
  public abstract fun getMigrationDao(): MigrationDao
}
