/*
 * Keeps the auth ticket and the external user id in encrypted shared preferences, each under its
 * own key, and logs every access at debug level with the value partly masked. Writes use commit =
 * true, so each setter and clear returns only after the change has been written.
 */
package auth

import androidx.core.content.edit
import app.security.EncryptedStorageProvider
import logging.Logger

class AuthStorage(
    encryptedStorageProvider: EncryptedStorageProvider
) : SessionStore {

    /**
     * The store name is fixed, so every AuthStorage instance reads and writes the same
     * preferences.
     */
    val preferences =
        encryptedStorageProvider.createEncryptedSharedPreferences("LANNOTEC_SECURE_STORAGE")

    override fun getAuthTicket(): String? {
        val authTicket = preferences.getString("KEY_AUTH_TICKET", null)
        Logger.debugLazy { "getAuthTicket: ${authTicket.partialRedact()}" }
        return authTicket
    }

    override fun setAuthTicket(authTicket: String) {
        Logger.debugLazy { "setAuthTicket: ${authTicket.partialRedact()}" }
        preferences.edit(commit = true) {
            putString("KEY_AUTH_TICKET", authTicket)
        }

    }

    /**
     * Removes only the ticket; the external user id stays stored.
     */
    override fun clearAuthTicket() {
        Logger.debugLazy { "clearAuthTicket" }
        preferences.edit(commit = true) {
            remove("KEY_AUTH_TICKET")
        }
    }

    override fun getExternalUserId(): String? {
        // Blank stored ids count as missing.
        val externalUserId = preferences.getString("KEY_EXTERNAL_USER_ID", null)
            ?.takeIf { !it.isBlank() }
        Logger.debugLazy { "getExternalUserId: ${externalUserId.partialRedact()}" }
        return externalUserId
    }

    override fun setExternalUserId(externalUserId: String) {
        Logger.debugLazy { "setExternalUserId: ${externalUserId.partialRedact()}" }
        preferences.edit(commit = true) {
            putString("KEY_EXTERNAL_USER_ID", externalUserId)
        }
    }

}

/**
 * Keeps the first four characters and masks the rest, so logs never hold the whole value.
 */
private fun String?.partialRedact(): String =
    if (this == null) "null" else take(4) + "*".repeat((length - 4).coerceAtLeast(0))
