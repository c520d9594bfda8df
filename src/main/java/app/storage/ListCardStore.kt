/*
 * Reads every card row for one list from the legacy UserListCard table into LegacyUserListCard
 * objects. getCardsForList runs the query and hands each cursor row to readCard; any exception
 * from the query, a column lookup or a read is logged and returned as a failed Result instead of
 * thrown.
 */
package app.storage

import app.legacy.card.LegacyUserListCard
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import logging.Logger

internal class ListCardStore(private val legacyDatabase: SQLiteDatabase) {

    fun getCardsForList(listId: Int): Result<List<LegacyUserListCard>> {
        return try {
            // orderBy is null, so rows come back in database order; SortOrder is read but not
            // sorted on.
            legacyDatabase.query(
                "UserListCard",
                arrayOf(
                    "Id",
                    "ListId",
                    "SortOrder",
                    "Quantity",
                    "ProductConditionId",
                    "ProductId"
                ),
                "ListId = ?",
                arrayOf(listId.toString()),
                null,
                null,
                null
            ).use { cursor ->
                val cards = ArrayList<LegacyUserListCard>()

                while (cursor.moveToNext()) {
                    cards.add(readCard(cursor))
                }
                // A list with no matching cards still succeeds with an empty list.
                Result.success(cards)
            }
        } catch (exception: Exception) {
            Logger.error("Error while getting a list of cards for list with ID: $listId", exception)
            Result.failure(exception)
        }
    }

    companion object {
        private fun readCard(cursor: Cursor): LegacyUserListCard {
            // Indexes are looked up again for every row; a missing column makes
            // getColumnIndexOrThrow throw, which getCardsForList catches.
            val idIndex = cursor.getColumnIndexOrThrow("Id")
            val listIdIndex = cursor.getColumnIndexOrThrow("ListId")
            val sortOrderIndex = cursor.getColumnIndexOrThrow("SortOrder")
            val quantityIndex = cursor.getColumnIndexOrThrow("Quantity")
            val productConditionIndex = cursor.getColumnIndexOrThrow("ProductConditionId")
            val productIdIndex = cursor.getColumnIndexOrThrow("ProductId")

            // ProductId is read as a Long, the other five columns as Int.
            return LegacyUserListCard(
                cursor.getInt(idIndex),
                cursor.getInt(listIdIndex),

                cursor.getInt(sortOrderIndex),
                cursor.getInt(quantityIndex),
                cursor.getInt(productConditionIndex),
                cursor.getLong(productIdIndex),
            )
        }
    }
}
