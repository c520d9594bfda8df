/*
 * Immutable record holding an id, a name and a createdAt string, compared by value.
 */
package app.legacy.card

data class LegacyUserList(val id: Int, val name: String, val createdAt: String)
