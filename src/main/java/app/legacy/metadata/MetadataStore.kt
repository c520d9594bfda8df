/*
 * Turns a list of product condition ids into entries with one query per batch of ids. Each id is
 * bound as a string argument to its own placeholder, and every row returned is appended to a
 * single list. An empty id list runs no query and succeeds with an empty list. A failure in any
 * batch discards the rows already read and makes the whole call a failure.
 */
package app.legacy.metadata

import android.database.sqlite.SQLiteDatabase
import logging.Logger

/**
 * Reads product condition rows from the ProductCondition table of the legacy metadata database.
 */
internal class MetadataStore(private val metadataDatabase: SQLiteDatabase) {

    /** Any exception is logged and returned as a failure; unknown IDs are left out. */
    fun getProductConditionEntries(ids: List<Int>): Result<List<ProductConditionEntry>> = try {
        // Duplicates are dropped first: 2,000 ids holding 1,900 distinct values run as batches of
        // 900, 900 and 100.
        val entries = ArrayList<ProductConditionEntry>()
        // Chunks stay under SQLite's limit of 999 bound parameters.
        ids.distinct().chunked(900).forEach { chunk ->
            metadataDatabase.query(
                "ProductCondition",
                arrayOf("Id", "Name", "Language", "Variant"),
                "Id IN (" + chunk.joinToString(",") { "?" } + ")",
                chunk.map { it.toString() }.toTypedArray(),
                null,
                null,
                null
            ).use { cursor ->
                val idIndex = cursor.getColumnIndexOrThrow("Id")
                // A missing column throws here, which makes the whole call a failure.
                val nameIndex = cursor.getColumnIndexOrThrow("Name")
                val languageIndex = cursor.getColumnIndexOrThrow("Language")
                val variantIndex = cursor.getColumnIndexOrThrow("Variant")
                while (cursor.moveToNext()) {
                    entries.add(
                        ProductConditionEntry(
                            id = cursor.getInt(idIndex),
                            name = cursor.getString(nameIndex),
                            language = cursor.getString(languageIndex),
                            variant = cursor.getString(variantIndex),
                        )
                    )
                }
            }
        }
        Result.success(entries)
    } catch (exception: Exception) {
        Logger.error("Error while getting product condition entries", exception)
        Result.failure(exception)
    }
}
