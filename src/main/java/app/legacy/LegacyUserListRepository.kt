package app.legacy

import app.storage.ListCardStore
import app.storage.UserListStore

/**
 * Holds the two list stores and adds no members of its own beyond what CategoryItem requires.
 */
class LegacyUserListRepository(
    val legacyUserListDao: UserListStore,
    val legacyUserListCardDao: ListCardStore
) : CategoryItem {


}
