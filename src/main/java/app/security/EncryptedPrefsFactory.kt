/*
 * Builds encrypted SharedPreferences files by name, protected by a 256-bit AES-GCM master key held
 * in the Android Keystore. Every call rebuilds the same key spec and alias, so all files made here
 * share one master key.
 */
package app.security

import android.app.Application
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

/**
 * [EncryptedStorageProvider] creating encrypted SharedPreferences
 * with an Android Keystore-backed master key.
 *
 * Uses [EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV] for keys
 * (deterministic, allows lookup) and
 * [EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM] for values.
 */
class EncryptedPrefsFactory(
    private val application: Application,
) : EncryptedStorageProvider {

    override fun createEncryptedSharedPreferences(prefName: String): EncryptedSharedPreferences {
        val spec = KeyGenParameterSpec.Builder(
            "_androidx_security_master_key_",
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            .build()
            ?: throw NullPointerException("KeyGenParameterSpec was null after build() check")
        // Returns the alias of the Keystore key, generating it from the spec only when no key with
        // that alias exists yet; later calls reuse it.
        val masterKeyAlias = MasterKeys.getOrCreate(spec)
        // Preference names use the deterministic SIV scheme, so a name always encrypts the same
        // way and lookups work; values use GCM. The result is cast to the concrete type the
        // interface returns.
        return EncryptedSharedPreferences.create(
            prefName,
            masterKeyAlias,
            application,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        ) as EncryptedSharedPreferences
    }
}
