/*
 * Room database base class that gives access to its scanned product table through the
 * ScannedProductDao returned by scannedListDao.
 */
package com.lannotec.lannotec.scan.storage

import androidx.room.RoomDatabase
import app.scan3.ScannedProductDao

abstract class ScannedListDatabase : RoomDatabase() {

    abstract fun scannedListDao(): ScannedProductDao
}
