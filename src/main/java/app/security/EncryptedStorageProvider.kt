package app.security

import android.content.SharedPreferences

/**
 * Gives encrypted SharedPreferences by file name.
 */
interface EncryptedStorageProvider {
    fun createEncryptedSharedPreferences(prefName: String): SharedPreferences
}
