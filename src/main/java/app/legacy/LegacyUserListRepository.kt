package app.legacy

import app.storage.ListCardStore
import app.storage.UserListStore

/**
 * Holds the two list stores and adds no members of its own beyond what LegacyDatabase requires.
 */
internal class LegacyUserListRepository(
    val legacyUserListDao: UserListStore,
    val legacyUserListCardDao: ListCardStore
) : LegacyDatabase {


}
