package app.paging

import android.content.Context
import androidx.core.content.edit
import app.security.EncryptedStorageProvider
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * This installation's device id: made once on first use and kept in encrypted storage, then read
 * back from there on every later call.
 */
class DeviceIdProvider(
    context: Context,
    private val encryptedStorageProvider: EncryptedStorageProvider,
) : DeviceIdSource {

    private val mutex = Mutex()

    // The encrypted file is opened on first use, off the main thread.
    private val prefs by lazy { encryptedStorageProvider.createEncryptedSharedPreferences(PREFS_NAME) }

    override suspend fun getDeviceId(): String? = withContext(Dispatchers.IO) {
        // The lock keeps two first calls from each making a different id.
        mutex.withLock {
            prefs.getString(KEY_DEVICE_ID, null) ?: UUID.randomUUID().toString().also { deviceId ->
                prefs.edit(commit = true) { putString(KEY_DEVICE_ID, deviceId) }
            }
        }
    }

    private companion object {
        const val PREFS_NAME = "DEVICE_ID_SECURE_STORAGE"
        const val KEY_DEVICE_ID = "KEY_DEVICE_ID"
    }
}
