/*
 * Looks up one scanned product by its sku and maps the row into a ScannedProductEntity, or returns
 * null when no row matches. The class works as a function from a database connection to that
 * result, so the caller decides which connection and transaction it runs in. Each call prepares
 * the statement, binds it, reads at most one row and closes it.
 */
package app.ui.compose

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection as DatabaseConnection
import androidx.sqlite.SQLiteStatement as DatabaseStatement
import app.scan3.ScannedProductEntity

/**
 * sku is fixed when the object is built, and each invoke runs the same query again against
 * whatever connection it is given.
 */
internal class ScanQueryFunction(
  private val sku: Int,
) : Function1<DatabaseConnection, ScannedProductEntity?> {
  public override operator fun invoke(_connection: DatabaseConnection): ScannedProductEntity? {
    // SELECT * does not pin the column order, so each column's index is looked up by name below.
    val _sql: String = """SELECT * FROM scanned_products WHERE sku = ?"""
    val _stmt: DatabaseStatement = _connection.prepare(_sql)
    try {
      // Parameter indices start at 1, so the single ? is index 1. The Int sku is widened to Long
      // for bindLong.
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, sku.toLong())
      // Each lookup throws if the result has no column by that name, so a schema missing any of
      // these columns fails here, before any row is read.
      val _columnIndexOfSku: Int = getColumnIndexOrThrow(_stmt, "sku")
      val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
      val _columnIndexOfCondition: Int = getColumnIndexOrThrow(_stmt, "condition")
      val _columnIndexOfVariant: Int = getColumnIndexOrThrow(_stmt, "variant")
      val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfQuantity: Int = getColumnIndexOrThrow(_stmt, "quantity")
      val _columnIndexOfDateAdded: Int = getColumnIndexOrThrow(_stmt, "dateAdded")
      val _columnIndexOfSetName: Int = getColumnIndexOrThrow(_stmt, "setName")
      val _columnIndexOfMarketPrice: Int = getColumnIndexOrThrow(_stmt, "marketPrice")
      val _columnIndexOfMedianPrice: Int = getColumnIndexOrThrow(_stmt, "medianPrice")
      val _columnIndexOfLowestPrice: Int = getColumnIndexOrThrow(_stmt, "lowestPrice")
      val _columnIndexOfRarityName: Int = getColumnIndexOrThrow(_stmt, "rarityName")
      val _columnIndexOfCollectorNumber: Int = getColumnIndexOrThrow(_stmt, "collectorNumber")
      val _columnIndexOfSetCode: Int = getColumnIndexOrThrow(_stmt, "setCode")
      val _columnIndexOfProductLineName: Int = getColumnIndexOrThrow(_stmt, "productLineName")
      val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
      // step() is called only once, so only the first matching row is read and any further rows
      // with the same sku are ignored.
      val _result: ScannedProductEntity?
      if (_stmt.step()) {
        val _tmpSku: Int
        // toInt narrows the stored 64-bit value and keeps only its low 32 bits if the value is
        // outside Int range.
        _tmpSku = _stmt.getLong(_columnIndexOfSku).toInt()
        val _tmpProductId: Long
        _tmpProductId = _stmt.getLong(_columnIndexOfProductId)
        val _tmpCondition: String
        _tmpCondition = _stmt.getText(_columnIndexOfCondition)
        val _tmpVariant: String
        _tmpVariant = _stmt.getText(_columnIndexOfVariant)
        val _tmpLanguage: String
        _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpQuantity: Int
        _tmpQuantity = _stmt.getLong(_columnIndexOfQuantity).toInt()
        val _tmpDateAdded: Long
        _tmpDateAdded = _stmt.getLong(_columnIndexOfDateAdded)
        // From setName on, each nullable column is checked with isNull first, so a SQL NULL
        // becomes a Kotlin null instead of being read as text or a number.
        val _tmpSetName: String?
        if (_stmt.isNull(_columnIndexOfSetName)) {
          _tmpSetName = null
        } else {
          _tmpSetName = _stmt.getText(_columnIndexOfSetName)
        }
        val _tmpMarketPrice: Double?
        if (_stmt.isNull(_columnIndexOfMarketPrice)) {
          _tmpMarketPrice = null
        } else {
          _tmpMarketPrice = _stmt.getDouble(_columnIndexOfMarketPrice)
        }
        val _tmpMedianPrice: Double?
        if (_stmt.isNull(_columnIndexOfMedianPrice)) {
          _tmpMedianPrice = null
        } else {
          _tmpMedianPrice = _stmt.getDouble(_columnIndexOfMedianPrice)
        }
        val _tmpLowestPrice: Double?
        if (_stmt.isNull(_columnIndexOfLowestPrice)) {
          _tmpLowestPrice = null
        } else {
          _tmpLowestPrice = _stmt.getDouble(_columnIndexOfLowestPrice)
        }
        val _tmpRarityName: String?
        if (_stmt.isNull(_columnIndexOfRarityName)) {
          _tmpRarityName = null
        } else {
          _tmpRarityName = _stmt.getText(_columnIndexOfRarityName)
        }
        val _tmpCollectorNumber: String?
        if (_stmt.isNull(_columnIndexOfCollectorNumber)) {
          _tmpCollectorNumber = null
        } else {
          _tmpCollectorNumber = _stmt.getText(_columnIndexOfCollectorNumber)
        }
        val _tmpSetCode: String?
        if (_stmt.isNull(_columnIndexOfSetCode)) {
          _tmpSetCode = null
        } else {
          _tmpSetCode = _stmt.getText(_columnIndexOfSetCode)
        }
        val _tmpProductLineName: String?
        if (_stmt.isNull(_columnIndexOfProductLineName)) {
          _tmpProductLineName = null
        } else {
          _tmpProductLineName = _stmt.getText(_columnIndexOfProductLineName)
        }
        val _tmpCategoryId: Int?
        if (_stmt.isNull(_columnIndexOfCategoryId)) {
          _tmpCategoryId = null
        } else {
          _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
        }
        // The arguments are positional and must follow the constructor's parameter order. Swapping
        // two values of the same type, such as condition and variant, would still compile.
        _result =
          ScannedProductEntity(_tmpSku,_tmpProductId,_tmpCondition,_tmpVariant,_tmpLanguage,_tmpName,_tmpQuantity,_tmpDateAdded,_tmpSetName,_tmpMarketPrice,_tmpMedianPrice,_tmpLowestPrice,_tmpRarityName,_tmpCollectorNumber,_tmpSetCode,_tmpProductLineName,_tmpCategoryId)
      } else {
        // When no row matches, the result is null, not an exception.
        _result = null
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}
