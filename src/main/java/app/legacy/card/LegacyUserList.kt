package app.legacy.card

import ids.UserListId

/**
 * createdAt stays a plain String; nothing here parses it.
 */
data class LegacyUserList(val id: UserListId, val name: String, val createdAt: String)
