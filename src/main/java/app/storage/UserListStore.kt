/*
 * Loads all rows of the legacy UserList table as LegacyUserList objects, returning a failed
 * Result, with the exception logged, if the query or any row read throws.
 */
package app.storage

import app.legacy.card.LegacyUserList
import android.database.sqlite.SQLiteDatabase
import logging.Logger

internal class UserListStore(private val legacyDatabase: SQLiteDatabase) {

    fun getAllLists(): Result<List<LegacyUserList>> = try {
        // No selection or ORDER BY, so every list is returned in database order.
        legacyDatabase.query("UserList", arrayOf("Id", "Name", "Created"), null, null, null, null, null)
            .use { cursor ->
                val lists = ArrayList<LegacyUserList>()

                while (cursor.moveToNext()) {
                    // Indexes are resolved inside the loop, once per row; a missing column throws
                    // and becomes a failure.
                    val idIndex = cursor.getColumnIndexOrThrow("Id")
                    val nameIndex = cursor.getColumnIndexOrThrow("Name")
                    val createdIndex = cursor.getColumnIndexOrThrow("Created")

                    lists.add(
                        LegacyUserList(
                            id = cursor.getInt(idIndex),
                            name = cursor.getString(nameIndex),
                            createdAt = cursor.getString(createdIndex),
                        )
                    )
                }
                Result.success(lists)
            }
    } catch (exception: Exception) {
        Logger.error("Error while getting all user lists", exception)
        Result.failure(exception)
    }
}
