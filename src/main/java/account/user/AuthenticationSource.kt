package account.user

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The signed-in session source. [scope] gets a Unit whenever the stored session changes (restored,
 * signed out or cleared), so the auth state is read again.
 */
interface AuthenticationSource {
    val scope: MutableSharedFlow<Unit>

    /** Stores the session that [userKey] (the page's JSON with authTicket) holds; a blank ticket signs out. */
    suspend fun restoreSession(userKey: String)
}
