/*
 * Persists the signed-in user in encrypted shared preferences and exposes it as a flow. saveUser
 * either writes every field of an AuthenticatedUser or wipes the file, commits synchronously, then
 * emits on the shared trigger flow. userState maps each trigger, plus one at collection start, to
 * a fresh loadUser() read run on the IO dispatcher, so the flow never caches a user between reads.
 */
package app.user.storage

import account.user.AuthEvent
import account.user.AuthenticatedUser
import androidx.core.content.edit
import app.dispatch4.IoDispatcher
import app.flow2.createMutableSharedFlow
import app.security.EncryptedStorageProvider
import account.user.ExternalUserId
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import logging.Logger

class UserSecureStore(
    encryptedStorageProvider: EncryptedStorageProvider,
    ioDispatcher: IoDispatcher,
) : UserStorage {
    val prefs = encryptedStorageProvider.createEncryptedSharedPreferences(PREFS_NAME)
    /**
     * Carries no data; each emission only signals that the stored user changed and must be read
     * again.
     */
    val scope = createMutableSharedFlow<Unit>()

    // Loads the stored user once on start and again after every save or clear.
    override val userState = scope
        .onStart { emit(Unit) }
        .map { loadUser() }
        .flowOn(ioDispatcher)

    override suspend fun saveUser(authEvent: AuthEvent) {
        when (authEvent) {
            is AuthenticatedUser -> {
                Logger.d { "[SAVE] Saving user into encrypted store. $authEvent" }
                // commit = true writes synchronously, so the emit below happens only after the new
                // values are stored and loadUser reads them.
                prefs.edit(commit = true) {
                    putString(KEY_EXTERNAL_USER_ID, authEvent.externalUserId.value)
                    putString(KEY_USER_NAME, authEvent.userName)
                    putBoolean(KEY_IS_SELLER, authEvent.isSeller)
                    putStringSet(KEY_SELLER_KEYS, authEvent.sellerKeys)
                    putString(KEY_CREATED_AT, authEvent.createdAt)
                    putString(KEY_PRODUCT_LINE_AFFINITY, authEvent.productLineAffinity)
                }
            }

            else -> {
                Logger.d { "[CLEAR] Wiping user from encrypted store." }
                // Any AuthEvent other than AuthenticatedUser clears every key in this file,
                // including ones never written above.
                prefs.edit(commit = true) { clear() }
            }
        }

        scope.emit(Unit)
    }

    private fun loadUser(): AuthEvent? {
        val externalUserId = prefs.getString(KEY_EXTERNAL_USER_ID, null)
        // A missing or empty external id means no user whatever the other keys hold; this is how a
        // cleared store reads back as null.
        if (externalUserId.isNullOrEmpty()) return null

        // A missing name, seller key set or creation time reads back as empty, while a missing
        // affinity stays null.
        return AuthenticatedUser(
            externalUserId = ExternalUserId(externalUserId),
            userName = prefs.getString(KEY_USER_NAME, null).orEmpty(),
            isSeller = prefs.getBoolean(KEY_IS_SELLER, false),
            sellerKeys = prefs.getStringSet(KEY_SELLER_KEYS, null).orEmpty(),
            createdAt = prefs.getString(KEY_CREATED_AT, null).orEmpty(),
            productLineAffinity = prefs.getString(KEY_PRODUCT_LINE_AFFINITY, null),
        )
    }

    private companion object {
        const val PREFS_NAME = "USER_SECURE_STORAGE"
        const val KEY_EXTERNAL_USER_ID = "KEY_EXTERNAL_USER_ID"
        const val KEY_USER_NAME = "KEY_USER_NAME"
        const val KEY_IS_SELLER = "KEY_IS_SELLER"
        const val KEY_SELLER_KEYS = "KEY_SELLER_KEYS"
        const val KEY_CREATED_AT = "KEY_CREATED_AT"
        const val KEY_PRODUCT_LINE_AFFINITY = "KEY_PRODUCT_LINE_AFFINITY"
    }
}
