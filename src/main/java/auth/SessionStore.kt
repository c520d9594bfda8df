package auth

/**
 * The auth ticket store the session code works with: an [AuthStore] that can also drop the stored
 * ticket when the session ends.
 */
interface SessionStore : AuthStore {
    fun clearAuthTicket()
}
