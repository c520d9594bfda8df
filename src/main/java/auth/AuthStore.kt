package auth

/**
 * Keeps the auth ticket and the external user id.
 */
interface AuthStore {
    fun getAuthTicket(): String?

    fun setAuthTicket(authTicket: String)

    fun getExternalUserId(): String?

    fun setExternalUserId(externalUserId: String)
}
